/*
 * Shows a one-to-one chat with the user named in the userId extra, through the chat SDK. The top
 * line sums up the other side from intent extras, the list shows the stored local conversation,
 * and the send button posts plain text. getExras must fill userId and extras before setListener
 * builds the adapter and the info line, and loadMessages needs the adapter that setListener
 * creates. Both the network hook and the no-network hook reload from the same local conversation,
 * and every send reloads the whole list.
 */
package com.ralrovo.service.fristjob.appsdk.chatsdk.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊界面（环信）。extras：userId 对方环信账号（first_job_<id>_<1学生|2企业>），title 标题，
 * userType 对方身份（1 学生：带简历信息；2 企业：带职位信息）
 */
public class ChatActivity extends BaseCompatActivity implements View.OnClickListener {
    private TextView tv_chat_info;
    private RecyclerView recycler_view;
    private EditText et_chat_content;
    private MessageAdapter mAdapter;

    private String userId;
    private int userType;
    private Bundle extras;

    @Override
    protected void getExras() {
        // An empty Bundle stands in when there are no extras, so infoText never reads a null
        // Bundle; userId is then null.
        extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        userId = extras.getString("userId");
        // Defaults to 0 when missing, which matches neither branch in infoText and leaves the info
        // line empty.
        userType = extras.getInt("userType", 0);
    }

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName(getIntent().getStringExtra("title"));
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Title bar type 1 closes the screen with the shared exit animation; every other
                // type is ignored.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(ChatActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onCreateViewContent(View view) {
        tv_chat_info = (TextView) view.findViewById(R.id.tv_chat_info);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        et_chat_content = (EditText) view.findViewById(R.id.et_chat_content);
        view.findViewById(R.id.btn_send).setOnClickListener(this);
    }

    @Override
    protected void setListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        // The adapter gets the other user's id so it can tell received messages from sent ones.
        mAdapter = new MessageAdapter(this, userId);
        recycler_view.setAdapter(mAdapter);
        tv_chat_info.setText(infoText());
    }

    /**
     * 顶部的对方信息：学生看职位，企业看简历
     */
    private String infoText() {
        StringBuilder sb = new StringBuilder();
        // Type 2 shows the career_* extras and type 1 shows the user_* extras, each in the fixed
        // order below.
        if (userType == 2) {
            append(sb, extras.get("career_name"));
            append(sb, extras.get("career_money"));
            append(sb, extras.get("career_xueli"));
            append(sb, extras.get("career_jingyan"));
            append(sb, extras.get("career_location"));
            append(sb, extras.get("career_compancy_name"));
        } else if (userType == 1) {
            append(sb, extras.get("user_name"));
            append(sb, extras.get("user_age"));
            append(sb, extras.get("user_school"));
            append(sb, extras.get("user_professionals"));
            append(sb, extras.get("user_educational"));
            append(sb, extras.get("user_work"));
        }
        return sb.toString();
    }

    private void append(StringBuilder sb, Object value) {
        // Values are taken as Object so that numbers work too. A null or empty value is skipped,
        // and " | " goes only between values that are shown; for example, "A", null and "B" give
        // "A | B".
        if (value != null && !TextUtils.isEmpty(value.toString())) {
            if (sb.length() > 0) {
                sb.append(" | ");
            }
            sb.append(value);
        }
    }

    @Override
    protected void fromNetGetData() {
        loadMessages();
    }

    @Override
    protected void fromNotMsgReference() {
        loadMessages();
    }

    /**
     * 读取本地会话里的全部消息，并标为已读
     */
    private void loadMessages() {
        // May return null when no conversation with this user exists yet; that case shows an empty
        // list.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        if (conversation != null) {
            // Opening or refreshing the screen counts as reading every message in the
            // conversation.
            conversation.markAllMessagesAsRead();
        }
        mAdapter.onReference(conversation == null ? null : conversation.getAllMessages());
        if (mAdapter.getItemCount() > 0) {
            // Jumps to the last item, which is the newest message.
            recycler_view.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // Trimmed first, so input made only of spaces counts as empty and is not sent.
                String content = et_chat_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    MDialog.getInstance(this).showToast("请输入内容");
                    return;
                }
                EMMessage message = EMMessage.createTxtSendMessage(content, userId);
                // Sent with no callback; the list reloads at once from the local conversation
                // instead of waiting for a delivery result.
                EMClient.getInstance().chatManager().sendMessage(message);
                et_chat_content.setText("");
                loadMessages();
                break;
        }
    }

    /**
     * 消息列表：对方发来的靠左，自己发出的靠右
     */
    private static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
        private Context mContext;
        private String toChatUserId;
        private List<EMMessage> mList = new ArrayList<>();

        MessageAdapter(Context context, String toChatUserId) {
            this.mContext = context;
            this.toChatUserId = toChatUserId;
        }

        void onReference(List<EMMessage> list) {
            // Copies the messages into the adapter's own list, so later changes to the SDK's list
            // show only after the next onReference; a null list empties the view.
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.xml_item_chat_message, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            EMMessage message = mList.get(position);
            // A message counts as received only when its sender equals the other user's id;
            // everything else, the user's own messages included, is aligned to the right.
            boolean received = TextUtils.equals(toChatUserId, message.getFrom());
            holder.line_chat_message.setGravity(received ? Gravity.LEFT : Gravity.RIGHT);
            // Only text bodies show their text; any other kind of message shows an empty row.
            holder.tv_chat_message.setText(message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "");
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout line_chat_message;
            TextView tv_chat_message;

            ViewHolder(View itemView) {
                super(itemView);
                line_chat_message = (LinearLayout) itemView.findViewById(R.id.line_chat_message);
                tv_chat_message = (TextView) itemView.findViewById(R.id.tv_chat_message);
            }
        }
    }
}
