/*
 * Shows company-name search results in a RecyclerView. Each new result set comes in through
 * onReference, which replaces the internal list and redraws it. A tap on a row sends the row's
 * view, its position, the constant 1 and the company's id as text to the listener from
 * setOnItemOnclickListener. The list starts empty, so no rows show before the first onReference.
 */
package com.ralrovo.service.fristjob.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.BCompanySearchBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司名称搜索结果列表；点击回传公司id（c_user_id）
 */
public class SearchCompanyNameAdapter extends RecyclerView.Adapter<SearchCompanyNameAdapter.ViewHolder> {
    private Context mContext;
    private List<BCompanySearchBean> mList = new ArrayList<>();
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public SearchCompanyNameAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 替换列表；null 清空（搜索框被清空时）
     */
    public void onReference(List<BCompanySearchBean> list) {
        // Clearing before adding makes the new results replace the old ones instead of being
        // appended to them. The same list object is reused, so getList keeps returning the list
        // that is on screen.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // Redraws every row because the whole list may have changed; without this the RecyclerView
        // would keep showing the old rows.
        notifyDataSetChanged();
    }

    public List<BCompanySearchBean> getList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_search_company_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_company_name.setText(mList.get(position).getCompany_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so taps made before
                // setOnItemOnclickListener is called do nothing.
                if (recyclerViewOnItemOnclickListener != null) {
                    recyclerViewOnItemOnclickListener.clickItem(holder.itemView, position, 1,
                            mList.get(position).getC_user_id() + "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener onItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = onItemOnclickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_company_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
        }
    }
}
