/*
 * Lists the user's chat partners from the server and opens a chat with one when its row is tapped.
 * The presenter fetches the list in fromNetGetData, in fromNotMsgReference and on every resume
 * after the first. excuteSuccessCallBack attaches each row's local Hyphenate conversation, looked
 * up by conversation_id, before handing the rows to the adapter. The adapter's peerType is fixed
 * from the stored user_type when setListener runs. It decides whether rows show student or company
 * details and which extras the chat intent carries.
 */
package com.ralrovo.service.fristjob.student.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.appsdk.chatsdk.ui.ChatActivity;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.ChatListBean;
import com.ralrovo.service.fristjob.student.presenter.ChatListFragmentPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ChatListFragmentView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 聊天列表（学生端与企业端首页共用）：列表来自 hunter/easemob/chat/list，最后一条消息取自本地环信会话，点击进入 ChatActivity
 */
public class ChatListFragment extends BaseFragment implements ChatListFragmentView {
    private RecyclerView recycler_view;
    private ChatListAdapter mAdapter;
    /**
     * Created in titleBarSet. Every load goes through it, so titleBarSet has to run before any
     * load.
     */
    private ChatListFragmentPresenter mChatListFragmentPresenter;
    private boolean resumedOnce;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mChatListFragmentPresenter = new ChatListFragmentPresenter(this);
        titleBar.setShowIcon(false, false, false);
        titleBar.setTitleName("聊天");
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_chat_list;
    }

    @Override
    protected void onCreateViewContent(View view) {
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void setListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        // 企业用户（user_type 2）的聊天对象是学生，反之是企业
        mAdapter = new ChatListAdapter(getActivity(), SharePreferenceUtil.getInt(getActivity(), "user_type", 0) == 2 ? 1 : 2);
        // Any user_type other than 2, including a missing value read as 0, gives peerType 2, so
        // company details are shown.
        recycler_view.setAdapter(mAdapter);
    }

    @Override
    protected void fromNetGetData() {
        mChatListFragmentPresenter.getIndexData();
    }

    @Override
    protected void fromNotMsgReference() {
        mChatListFragmentPresenter.getIndexData();
    }

    /**
     * 从聊天界面返回时刷新（首页的ViewPager不会隐藏/显示本页，onHiddenChanged 不触发）
     */
    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped, so only later resumes trigger a reload.
        if (resumedOnce) {
            mChatListFragmentPresenter.getIndexData();
        }
        resumedOnce = true;
    }

    @Override
    public Map<String, String> getParamenters() {
        // The list request sends only the shared base map from AppMethod, with no paging
        // parameters.
        return AppMethod.getHttpMap(getActivity());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void closeProgress() {

    }

    @Override
    public void excuteFailedCallBack(CallBackVo info) {
        // On failure the current rows are left as they are and only the server message is shown.
        MDialog.getInstance(getActivity()).showToast(info.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<ChatListBean>> info) {
        // A null result is passed on as null; onReference then clears the adapter, and the empty
        // view is shown.
        List<ChatListBean> list = info.getResult();
        if (list != null) {
            for (ChatListBean bean : list) {
                // Only the local Hyphenate store is consulted here, so the last-message text comes
                // from the local conversation. lastMessage copes with a null conversation.
                bean.setmEMConversation(EMClient.getInstance().chatManager().getConversation(bean.getConversation_id()));
            }
        }
        mAdapter.onReference(list);
        // The empty view follows the adapter count after the replace, so it covers both a null and
        // an empty result.
        showEmptyView(mAdapter.getItemCount() == 0);
    }

    /**
     * Binds ChatListBean rows from its own list, which onReference replaces as a whole.
     */
    private static class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {
        private Activity mContext;
        /**
         * 对方身份：1 学生，2 企业（即 ChatActivity 的 userType）
         */
        private int peerType;
        /**
         * Owned by the adapter: onReference copies the rows into it, so later changes to the
         * caller's list do not reach the displayed rows.
         */
        private List<ChatListBean> mList = new ArrayList<>();

        ChatListAdapter(Activity context, int peerType) {
            this.mContext = context;
            this.peerType = peerType;
        }

        void onReference(List<ChatListBean> list) {
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.xml_item_chat_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ChatListBean bean = mList.get(position);
            // A row with no info block gets an empty InfoBean, so the getters below can run
            // without a null check.
            ChatListBean.InfoBean info = bean.getInfo() == null ? new ChatListBean.InfoBean() : bean.getInfo();
            // peerType 1 shows the student's name and avatar, and any other value shows the
            // company's. The career name is shown either way, with R.mipmap.default_img_03 as the
            // placeholder image.
            if (peerType == 1) {
                holder.tv_user_name.setText(info.getUser_name());
                holder.tv_career_name.setText(info.getCareer_name());
                GlideUtils.getInstance().LoadContextCircleBitmap(mContext, info.getUser_img(), holder.item_home_img, R.mipmap.default_img_03);
            } else {
                holder.tv_user_name.setText(info.getCompany_name());
                holder.tv_career_name.setText(info.getCareer_name());
                GlideUtils.getInstance().LoadContextCircleBitmap(mContext, info.getCompany_img(), holder.item_home_img, R.mipmap.default_img_03);
            }
            holder.tv_time.setText(bean.getAdd_time());
            holder.tv_last_message.setText(lastMessage(bean.getmEMConversation()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click builds the intent from the bean captured at bind time, so it opens
                    // the conversation of the row as bound.
                    ActivityAnim.intentActivity(mContext, chatIntent(bean));
                }
            });
        }

        private String lastMessage(EMConversation conversation) {
            // Returns an empty string when there is no conversation or no loaded message.
            if (conversation == null || conversation.getAllMessages() == null || conversation.getAllMessages().isEmpty()) {
                return "";
            }
            List<EMMessage> messages = conversation.getAllMessages();
            EMMessage last = messages.get(messages.size() - 1);
            // Only the newest loaded message counts, and only a text body yields text; any other
            // body type shows an empty string.
            return last.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) last.getBody()).getMessage() : "";
        }

        /**
         * 与 BWorkInfoActivity（对方是学生）和 SCareerInfoFragment（对方是企业）打开聊天时带的 extras 相同
         */
        private Intent chatIntent(ChatListBean bean) {
            ChatListBean.InfoBean info = bean.getInfo() == null ? new ChatListBean.InfoBean() : bean.getInfo();
            // userId is the conversation id and userType is the peer type, for both kinds of peer.
            Intent intent = new Intent(mContext, ChatActivity.class)
                    .putExtra("userId", bean.getConversation_id())
                    .putExtra("userType", peerType);
            if (peerType == 1) {
                // The title joins career and name with tab, bar, tab. For example, career
                // "Cashier" and name "A" give "Cashier\t|\tA".
                intent.putExtra("title", info.getCareer_name() + "\t|\t" + info.getUser_name())
                        .putExtra("imageurl", info.getUser_img())
                        .putExtra("user_sex", info.getUser_sex())
                        .putExtra("user_work", info.getCareer_name())
                        .putExtra("user_name", info.getUser_name())
                        .putExtra("resume_id", info.getResume_id())
                        .putExtra("user_school", info.getSchool_name())
                        .putExtra("user_professionals", info.getSpecialty())
                        .putExtra("user_educational", info.getEducation())
                        .putExtra("user_age", info.getUser_age());
            } else {
                // For a company peer the title is just the company name, and the extras carry the
                // job's details instead of a person's.
                intent.putExtra("title", info.getCompany_name())
                        .putExtra("career_name", info.getCareer_name())
                        .putExtra("career_id", info.getCareer_id())
                        .putExtra("career_money", info.getSalary_range())
                        .putExtra("career_xueli", info.getEducation())
                        .putExtra("career_jingyan", info.getWorking_life())
                        .putExtra("career_location", info.getAddress())
                        .putExtra("career_compancy_name", info.getCompany_name())
                        .putExtra("career_star", info.getCompany_score())
                        .putExtra("career_time", info.getAdd_time());
            }
            return intent;
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Holds the row's views, looked up once per inflated row instead of on every bind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView item_home_img;
            TextView tv_user_name, tv_career_name, tv_time, tv_last_message;

            ViewHolder(View itemView) {
                super(itemView);
                item_home_img = (ImageView) itemView.findViewById(R.id.item_home_img);
                tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
                tv_career_name = (TextView) itemView.findViewById(R.id.tv_career_name);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_last_message = (TextView) itemView.findViewById(R.id.tv_last_message);
            }
        }
    }
}
