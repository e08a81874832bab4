/*
 * Shows a dialog where the user picks one job from a list loaded from the server, then passes that
 * job's career id to a subclass through submitId. The constructor inflates the layout, wires the
 * confirm button and shows the dialog at once. The caller must then call initRecyclerView, which
 * fetches the list on an IO thread and sets the adapter on the main thread. Tapping a row's icon
 * makes the adapter record that row's position and write its career id into the outer part_id
 * field. The confirm button reads part_id, so it is the state the adapter and the button share.
 */
package com.ralrovo.service.fristjob.utils.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.PartWorkBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BSelectJobDialog {
    private ViewGroup mContent;
    private Dialog mDialog;
    private Context context;
    private TextView mTextView;
    private RecyclerView recycler_view;
    private ImageView mImageHint;
    private Button leftButton;
    /**
     * -1 means nothing is chosen yet; only the adapter's row click sets it, and only the confirm
     * button reads it.
     */
    private int part_id = -1;


    public BSelectJobDialog(final Context context) {
        mDialog = new Dialog(context, R.style.dialog);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_change_custom_botton, null);
        mContent = (ViewGroup) view.findViewById(R.id.content);
        mTextView = (TextView) view.findViewById(R.id.text);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        mImageHint = (ImageView) view.findViewById(R.id.image_icon);
        mImageHint.setVisibility(View.GONE);
        leftButton = (Button) view.findViewById(R.id.left);
        leftButton.setText("确认发送");
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If confirm is pressed before any row icon is tapped, the dialog stays open and
                // shows a toast prompt.
                if (part_id == -1) {
                    MDialog.getInstance(context).showToast("请选择职位");
                } else {
                    // submitId runs before cancel, so the subclass gets the id while the dialog is
                    // still showing.
                    submitId(part_id);
                    cancel();
                }
            }
        });
        // Touching outside cancels the dialog without calling submitId.
        mDialog.setCanceledOnTouchOutside(true);

        mDialog.setContentView(view);
        // The dialog is visible as soon as it is built; show() is only needed to bring it back
        // after cancel().
        mDialog.show();

    }

    /**
     * Clears the content container first, so only the given view remains in it.
     */
    public void setView(View v) {
        mContent.removeAllViews();
        mContent.addView(v);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    /**
     * Not called by the constructor, so the list stays empty until the caller invokes this. Each
     * call sends a new request and replaces the adapter, which clears the row highlight but leaves
     * part_id as it was.
     */
    public void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        recycler_view.addItemDecoration(new RecycleViewDivider(context, 0, DensityUtil.dip2px(context, 5f), context.getResources().getColor(R.color.content_view_bg)));
        // The request runs on an IO thread and the result is delivered on the main thread, because
        // the adapter and the toasts touch views.
        HttpManager.getHttpManager().getHttpService().getPartWorkCareer(AppMethod.getHttpMap(context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo<ArrayList<PartWorkBean>>>() {
            @Override
            public void onNext(CallBackVo<ArrayList<PartWorkBean>> arrayListCallBackVo) {
                // Only rtnCode 200 fills the list; any other code shows the server's message and
                // leaves the list unchanged.
                if (arrayListCallBackVo.getRtnCode() == 200) {
                    recycler_view.setAdapter(new BSelectJobDialogAdapter(context, arrayListCallBackVo.getResult()));
                } else {
                    MDialog.getInstance(context).showToast(arrayListCallBackVo.getRtnMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                MDialog.getInstance(context).showToast("");

            }
        });
    }

    public void show() {
        mDialog.show();

    }

    public void cancel() {
        mDialog.cancel();

    }

    public abstract void submitId(int part_id);

    private class BSelectJobDialogAdapter extends RecyclerView.Adapter<BSelectJobDialogAdapter.BSelectJobViewHolder> {
        private ArrayList<PartWorkBean> arrayListCallBackVo;
        /**
         * Holds the highlighted row position and drives only the icon; the chosen id lives
         * separately in part_id.
         */
        private int part = -1;

        public BSelectJobDialogAdapter(Context context, ArrayList<PartWorkBean> arrayListCallBackVo) {
            this.arrayListCallBackVo = arrayListCallBackVo;
        }

        @Override
        public BSelectJobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BSelectJobViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.b_select_job_item, parent, false));
        }

        @Override
        public void onBindViewHolder(BSelectJobViewHolder holder, final int position) {
            final PartWorkBean partWorkBean = arrayListCallBackVo.get(position);
            // Every bind sets the icon, because recycled holders would otherwise keep the icon
            // from a previous row.
            if (part != position) {
                holder.isSelect.setImageResource(R.mipmap.icon_sex_none);
            } else {
                holder.isSelect.setImageResource(R.mipmap.icon_sex_chose);
            }
            holder.value.setText(partWorkBean.getCareer_name());
            holder.during.setText(partWorkBean.getWork_time());
            holder.isSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with row 0 selected, tapping row 2 sets part to 2 and part_id to
                    // row 2's career id. The full rebind then shows the unchosen icon on row 0.
                    part = position;
                    part_id = partWorkBean.getCareer_id();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null result from the server gives zero rows instead of an exception.
            return arrayListCallBackVo == null ? 0 : arrayListCallBackVo.size();
        }

        public class BSelectJobViewHolder extends RecyclerView.ViewHolder {
            TextView value;
            TextView during;
            ImageView isSelect;

            public BSelectJobViewHolder(View itemView) {
                super(itemView);
                value = (TextView) itemView.findViewById(R.id.tv_b_select_value);
                during = (TextView) itemView.findViewById(R.id.tv_b_select_during);
                isSelect = (ImageView) itemView.findViewById(R.id.iv_b_select_jug);

            }
        }
    }
}
