// Stand-in for the zxl DropDownMenu library (not served): a row of tabs over the content view; tapping a tab drops
// its menu down over the content (a dimmed mask closes it), tapping it again or closeMenu() folds it up. Menus are
// built from one map per tab: "type_key" 4 takes the "type_value" View as is; 1 and 2 list the "type_value"
// String[] and 3 shows it as a grid, where a pick sets the tab text, closes the menu and calls
// OnDefultMenuSelectListener with the matching "type_valueID" entry.
package com.zxl.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DropDownMenu extends LinearLayout {
    public interface OnDefultMenuSelectListener {
        void onSelectDefaultMenu(int index, int pos, String clickstr, String clickstrID);
    }

    private static final int TYPE_GRID = 3;
    private static final int TYPE_CUSTOM = 4;

    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private final View maskView;
    private final FrameLayout popupMenuViews;
    private final List<TextView> tabs = new ArrayList<>();
    private int currentTab = -1;
    private OnDefultMenuSelectListener listener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        maskView = new View(context);
        maskView.setBackgroundColor(0x88888888);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        popupMenuViews = new FrameLayout(context);
        popupMenuViews.setBackgroundColor(Color.WHITE);
    }

    public void setDropDownMenu(List<String> tabTexts, List<HashMap<String, Object>> viewDatas, View contentView) {
        tabMenuView.removeAllViews();
        popupMenuViews.removeAllViews();
        tabs.clear();
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(index);
                }
            });
            tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
            View menu = menuView(index, viewDatas.get(i));
            menu.setVisibility(GONE);
            popupMenuViews.addView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        containerView.removeAllViews();
        containerView.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView.setVisibility(GONE);
        containerView.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View menuView(final int index, HashMap<String, Object> data) {
        int type = (Integer) data.get("type_key");
        if (type == TYPE_CUSTOM) return (View) data.get("type_value");
        final String[] values = (String[]) data.get("type_value");
        final String[] ids = (String[]) data.get("type_valueID");
        AbsListView list;
        if (type == TYPE_GRID) {
            GridView grid = new GridView(getContext());
            grid.setNumColumns(4);
            list = grid;
        } else {
            list = new ListView(getContext());
        }
        list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, values));
        Object position = data.get("type_position");
        if (position != null) list.setItemChecked((Integer) position, true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                setTabText(index, values[pos]);
                closeMenu();
                if (listener != null) listener.onSelectDefaultMenu(index, pos, values[pos], ids == null ? null : ids[pos]);
            }
        });
        return list;
    }

    private void switchMenu(int index) {
        if (currentTab == index) {
            closeMenu();
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
            popupMenuViews.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        // Menu and mask appear at once, with none of the drop and fade animation the library
        // plays.
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        currentTab = index;
    }

    public boolean isShowing() {
        return currentTab != -1;
    }

    public void closeMenu() {
        if (currentTab == -1) return;
        tabs.get(currentTab).setSelected(false);
        popupMenuViews.getChildAt(currentTab).setVisibility(GONE);
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        currentTab = -1;
    }

    public void setTabText(int index, String text) {
        tabs.get(index).setText(text);
    }

    public void addMenuSelectListener(OnDefultMenuSelectListener listener) {
        this.listener = listener;
    }
}
