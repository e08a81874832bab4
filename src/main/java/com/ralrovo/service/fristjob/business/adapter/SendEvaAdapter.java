/*
 * Shows up to PicCount image tiles plus a trailing "add" tile while fewer than PicCount paths are
 * held. getCount and getItemViewType agree on which cell is the add tile. getView inflates one
 * layout for both kinds and binds it through a cached ViewHolder, and onClick handles the delete
 * button and the add tile. The images list is kept by reference and changed on delete, so the
 * caller's list shrinks too.
 */
package com.ralrovo.service.fristjob.business.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.business.view.activity.CompanyImageListActivity;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;

import java.io.File;
import java.util.List;

/**
 * 自定义的图片
 */
public class SendEvaAdapter extends BaseAdapter
        implements View.OnClickListener {
    private View rootView;

    private static final int TYPE_ADD = 0;// 添加
    private static final int TYPE_IMAGE = 1;//直接显示图片
    /**
     * Mode read only by onClick, where 0 makes the add tile call back into
     * CompanyImageListActivity. The local type in getView is a different value: the row's view
     * type.
     */
    private int type = 0;
    /**图片路径*/
    private List<String> images = null;
    /**上下文对象*/
    private Context mContext;

    /**最大数*/
    private int PicCount = 4;
    public SendEvaAdapter(Context mContext, View rootView, List<String> images, int type, int PicCount) {
        this.rootView = rootView;
        this.images = images;
        this.type = type;
        this.PicCount = PicCount;
        this.mContext = mContext;
    }

    /*如果有加号 总数就是图片数量+1; 如果图片数量到达最大数 就不需要显示"加号",所以总数就是图片数量*/
    @Override
    public int getCount() {
        int length = images == null ? 0 : images.size();
        // Example with PicCount 4: two paths give 3 cells (two images and the add tile), four
        // paths give 4 cells and no add tile, and six paths still give 4, so only the first four
        // are shown.
        return length < PicCount ? length + 1 : PicCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        int size = images == null ? 0 : images.size();
        int ToltalSize = getCount();

        // Only while under the cap is the last cell (position getCount()-1) the add tile; at the
        // cap every cell is an image.
        if (size < PicCount) {
            if (position == ToltalSize - 1) {
                return TYPE_ADD;//最后一个添加
            } else {
                return TYPE_IMAGE;//其它正常显示图片
            }
        } else {
            return TYPE_IMAGE;//其它正常显示图片
        }
    }

    /**
     * @return 类型个数
     */
    @Override
    public int getViewTypeCount() {
        // Must match the two type constants so that recycled views are only handed back for rows
        // of the same kind.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder viewHolder = null;
        // Both kinds inflate addpic_item. The holder is stored under the TAG_VIEWHOLDER key and
        // read back when a recycled view comes in, so findView runs once per inflated view.
        if (convertView == null) {
            switch (type) {
                case TYPE_ADD:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.addpic_item, null);
                    viewHolder = new ViewHolder();
                    findView(convertView,viewHolder);
                    convertView.setTag(R.id.TAG_VIEWHOLDER, viewHolder);
                    break;
                case TYPE_IMAGE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.addpic_item, null);
                    viewHolder = new ViewHolder();
                    findView(convertView,viewHolder);
                    convertView.setTag(R.id.TAG_VIEWHOLDER, viewHolder);
                    break;
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.id.TAG_VIEWHOLDER);
        }
        switch (type) {
            case TYPE_ADD:
                setDataAdd(position,viewHolder);
                break;
            case TYPE_IMAGE:
                setDataImage(position,viewHolder);
                break;
        }

        return convertView;
    }

    private void setDataAdd(int position, ViewHolder viewHolder) {
        // Only attaches the click listener; the tile's visibility stays as the layout inflates it.
        viewHolder.add.setOnClickListener(this);
    }

    private void setDataImage(int position, ViewHolder viewHolder) {
        // Image rows are the leading cells, so position is always below images.size() here.
        String path = images.get(position);
        viewHolder.add.setVisibility(View.GONE);
        viewHolder.imageView.setVisibility(View.VISIBLE);
        viewHolder.deleteButton.setVisibility(View.VISIBLE);
        // The path rides on the delete button's tag so that onClick knows which entry to remove.
        viewHolder.deleteButton.setTag(path);
        viewHolder.deleteButton.setOnClickListener(this);
        // Paths containing "upload" get the prefix saved under company_show_img; all other paths
        // get the one saved under company_show_img_old.
        if(path.contains("upload")){
            GlideUtils.getInstance().LoadContextBitmap(mContext, SharePreferenceUtil.getString(mContext,"company_show_img","") + path,viewHolder.imageView,R.mipmap.company_iamge,GlideUtils.LOAD_BITMAP);
        }else {
            GlideUtils.getInstance().LoadContextBitmap(mContext, SharePreferenceUtil.getString(mContext,"company_show_img_old","") + path,viewHolder.imageView,R.mipmap.company_iamge,GlideUtils.LOAD_BITMAP);
        }

        Log.e("----------", "setDataImage: " + SharePreferenceUtil.getString(mContext,"company_show_img","") + path );
        viewHolder.imageView.setOnClickListener(this);
    }

    /**
     * 设置控件
     */
    private void findView(View view,ViewHolder viewHolder) {
        viewHolder.add = (ImageView) view.findViewById(R.id.share_addimg3);
        viewHolder.imageView = (ImageView) view.findViewById(R.id.share_addimg4);
        viewHolder.deleteButton = (ImageButton) view.findViewById(R.id.pic_delete);
    }

    private static class ViewHolder {
        ImageView add;
        ImageView imageView;
        ImageButton deleteButton;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Deletes the file at the tagged path, then removes the first equal string from the
            // list and refreshes. The refresh calls getCount again, so the add tile comes back
            // once the count drops under the cap.
            case R.id.pic_delete://删除按钮
                String dPath = (String) v.getTag();
                File file = new File(dPath);
                file.delete();//文件删掉了.

                images.remove(dPath);//删除
                notifyDataSetChanged();
                break;
            /**加号*/
            case R.id.share_addimg3://最后加号
                // Only mode 0 does anything, and the Context cast throws ClassCastException unless
                // it is a CompanyImageListActivity.
                switch (type) {
                    /**企业号*/
                    case 0:
                        CompanyImageListActivity activity = (CompanyImageListActivity) mContext;
                        activity.putImageHuanJing();
                        break;
                }
                break;
        }
    }

    /**
     * 是否是空数据
     * true---空
     * false----不空
     */
    @Override
    public boolean isEmpty() {
        // True for a null or empty list, even though getCount is then 1 for the lone add tile.
        return (images == null ? 0 : images.size()) == 0;
    }
}
