/*
 * Lists part-time job entries with name, salary range, payment, address, posting time, work time
 * and part type, and opens SPartworkActivity when a row is tapped. Rows are replaced with
 * onReference or appended with addOnReference, which copy into the internal list and redraw every
 * row. The Activity given to the constructor both inflates the rows and starts the detail screen.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.MPartReceiveBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.view.activity.SPartworkActivity;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SPartResumeReciveAdapter extends RecyclerView.Adapter<SPartResumeReciveAdapter.ViewHolder>{

    private List<MPartReceiveBean> mList = new ArrayList<>();
    private Activity mContext;
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;
    private MyPartResumeReciveChildAdapter mAdapter ;

    public SPartResumeReciveAdapter(Activity mContext){
        this.mContext = mContext;
    }
    //刷新
    public void onReference(List<MPartReceiveBean> mList){
        // A null list is ignored and the current rows stay; an empty list clears every row.
        if (mList != null){
            this.mList.clear();
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }
    //添加
    public void addOnReference(List<MPartReceiveBean> mList){
        // Appends after the existing rows, then redraws the whole list.
        if (mList != null){
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    @Override
    public SPartResumeReciveAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_got_invitation_item,parent,false);
        return new SPartResumeReciveAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SPartResumeReciveAdapter.ViewHolder holder, final int position) {
        // Held as final so the click listener below reads this row's bean, not whatever the
        // recycled holder shows later.
        final MPartReceiveBean mPartReceiveBean = mList.get(position);
        holder.part.setText(mPartReceiveBean.getCareer_name());
        holder.salary.setText(mPartReceiveBean.getSalary_range());
        // Bindings follow the bean fields, not the view names: the xueli view shows the payment
        // and jy shows the part type.
        holder.xueli.setText(mPartReceiveBean.getPayment());
        holder.location.setText(mPartReceiveBean.getAddress());
        holder.release.setText(mPartReceiveBean.getAdd_time());
        holder.time.setText(mPartReceiveBean.getWork_time());
        holder.jy.setText(mPartReceiveBean.getPart_type());
        // The click is set on the row's root view, so tapping anywhere in the row opens the detail
        // screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,String> mMap = new HashMap<String, String>();
                // The career id is turned into a string for the map, and the career name is passed
                // under the key "title".
                mMap.put("career_id",""+mPartReceiveBean.getCareer_id());
                mMap.put("title" , mPartReceiveBean.getCareer_name());
                ActivityAnim.intentActivity(mContext,SPartworkActivity.class,mMap);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Field names differ from the layout ids: time shows tv_work_time, release shows
         * tv_release_time, jy shows tv_jingyan.
         */
        TextView part,salary, xueli,jy,location,time,release;

        public ViewHolder(View itemView) {
            super(itemView);
            part = (TextView) itemView.findViewById(R.id.tv_part_receive_name);
            salary = (TextView) itemView.findViewById(R.id.tv_part_receive_money);
            xueli = (TextView) itemView.findViewById(R.id.tv_xueli);
            jy = (TextView) itemView.findViewById(R.id.tv_jingyan);
            location = (TextView) itemView.findViewById(R.id.tv_location);
            time = (TextView) itemView.findViewById(R.id.tv_work_time);
            release = (TextView) itemView.findViewById(R.id.tv_release_time);
        }
    }
    /**
     * Returns the live internal list, not a copy; edits to it show only after the adapter is
     * notified.
     */
    public List<MPartReceiveBean> getList(){return this.mList;}
    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener onItemOnclickListener){
        this.recyclerViewOnItemOnclickListener = onItemOnclickListener;
    }
}
