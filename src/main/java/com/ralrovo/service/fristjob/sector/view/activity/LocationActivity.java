/*
 * Lets the user pick a city, then announces the choice to the rest of the app through a local
 * broadcast. titleBarSet builds the four shared lists and hands them to two adapters. The main
 * list is headed by four placeholder rows, then cities read from a raw JSON resource, then recent
 * cities from a SQLite table, then hot cities fetched through the presenter. Typing in the search
 * box switches to a filtered result list, and the letter bar and scroll listener jump through or
 * label the main list. Any selection stores the city name in preferences, broadcasts, and closes
 * the activity.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.db.AllCitySqliteOpenHelper;
import com.ralrovo.service.fristjob.db.CitySqliteOpenHelper;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.City;
import com.ralrovo.service.fristjob.sector.adapter.CityListAdapter;
import com.ralrovo.service.fristjob.sector.adapter.SearchResultAdapter;
import com.ralrovo.service.fristjob.sector.presenter.LocationActPresenter;
import com.ralrovo.service.fristjob.sector.view.iactivityview.LocationActView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.PingYinUtil;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.MyLetterView;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class LocationActivity extends BaseCompatActivity implements LocationActView {

    protected static final String TAG = "MainActivity";
    private TextView tv_new_location;
    /**
     * 右边的自定义字母列表
     */
    private MyLetterView myLetterView;
    /**
     * 中间显示的字母
     */
    private TextView tvDialog;
    /**
     * 全部城市列表
     */
    private ListView lvCity;
    private EditText etSearch;

    private ListView lvResult;

    private TextView tvNoResult;
    public SQLiteDatabase cityDb;
    public CitySqliteOpenHelper cityOpenHelper;

    /**
     * 搜索结果名字集合
     */
    private List<City> searchCityList;
    /**
     * 全部城市数据集合
     */
    private List<City> allCityList;
    /**
     * 最近城市数据集合
     */
    private List<City> recentCityList;
    /**
     * 热门城市数据集合
     */
    private List<City> hotCityList;
    /**
     * ListView 展示列表
     */
    public CityListAdapter cityListAdapter;
    /**
     * ListView 搜索结果列表
     */
    public SearchResultAdapter searchResultAdapter;
    /**
     * ListView是否跟着手指移动 最初不让移动
     */
    private boolean isScroll = false;
    /**
     * 判断 数据和字母 是否准备 ，防止报错
     */
    private boolean mReady = false;
    
    /**
     * Created first in titleBarSet because initHotCityData calls it; results come back through
     * excuteSuccessCallBack.
     */
    private LocationActPresenter mLocationActPresenter;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
    	// Order matters: the lists must exist before they are filled, and the adapters must be
    	// built before mReady lets the scroll listener read allCityList.
    	mLocationActPresenter=new LocationActPresenter(this);

        initListData();

        initAllCityData();
        initRecentVisitCityData();
        initHotCityData();

        setAdapter();
        mReady = true;
        titleBar.setTitleName("城市选择");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
			
			@Override
			public void titleOnClick(int titleType) {
				switch (titleType) {
				// Title type 1 closes the screen through ActivityAnim; other types are ignored.
				case 1:
					ActivityAnim.endActivity(LocationActivity.this);
					break;

				default:
					break;
				}
			}
		});
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_location;
    }

    @Override
    protected void onCreateViewContent(View mView) {
        myLetterView = (MyLetterView) mView.findViewById(R.id.my_letterview);
        tvDialog = (TextView) mView.findViewById(R.id.tv_dialog);
        lvCity = (ListView) mView.findViewById(R.id.lv_city);
        etSearch = (EditText) mView.findViewById(R.id.et_search);
        lvResult = (ListView) mView.findViewById(R.id.lv_result);
        tvNoResult = (TextView) mView.findViewById(R.id.tv_noresult);
        tv_new_location = (TextView) mView.findViewById(R.id.tv_new_location);

        // Gives the letter bar the centred TextView so it has somewhere to show the letter being
        // touched.
        myLetterView.setTextView(tvDialog);

    }

    @Override
    protected void fromNetGetData() {
    }
    
    @Override
    protected void fromNotMsgReference() {
    }
    
    private void initHotCityList() {
       mLocationActPresenter.getHotCityList();
    }

	@Override
	protected void getExras() {
		
	}


    /**
     * 根据输入框中的字串 过滤出城市对象
     *
     * @param filterStr 过滤的字符串
     */
    private void filterData(String filterStr) {
        // Cleared and refilled in place because searchResultAdapter holds this same list instance.
        searchCityList.clear();

        // Starts at index 4 so the placeholder header rows are never matched; a city matches if
        // its name contains the text or its PingYinUtil.getPingYin form starts with it.
        for (City sortModel : allCityList.subList(4, allCityList.size())) {
            String name = sortModel.getCity_name();
            if (name.indexOf(filterStr.toString()) != -1 || PingYinUtil.getPingYin(name).startsWith(filterStr.toString())) {
                searchCityList.add(sortModel);
            }
        }
        // Either way the main list is hidden; the result list shows only when something matched,
        // otherwise the no-result label does.
        if (searchCityList.size() > 0) {
            lvResult.setVisibility(View.VISIBLE);
            tvNoResult.setVisibility(View.GONE);
            lvCity.setVisibility(View.GONE);
        } else {
            lvResult.setVisibility(View.GONE);
            tvNoResult.setVisibility(View.VISIBLE);
            lvCity.setVisibility(View.GONE);
        }
        Collections.sort(searchCityList, comparator);
        searchResultAdapter.notifyDataSetChanged();

    }

    private void initListData() {
        cityOpenHelper = new CitySqliteOpenHelper(this);
        // The database kept in cityDb and cityOpenHelper is also used by initRecentVisitCityData
        // and InsertCity.
        cityDb = cityOpenHelper.getWritableDatabase();
        // Each list is created once and passed by reference to the adapters, so later code changes
        // them with clear and addAll, never by reassigning.
        allCityList = new ArrayList<City>();//城市全部数据
        hotCityList = new ArrayList<City>();//热门数据
        searchCityList = new ArrayList<City>();//搜索数据
        recentCityList = new ArrayList<City>();//最近
    }

    private void setAdapter() {

        cityListAdapter = new CityListAdapter(this, allCityList, hotCityList, recentCityList);
        searchResultAdapter = new SearchResultAdapter(this, searchCityList);

        lvCity.setAdapter(cityListAdapter);
        lvResult.setAdapter(searchResultAdapter);


// A tap in the main list saves the name under "change_city" and records it as recent only when
// both id and name are non-empty, so header rows with empty ids are not written to the table.
cityListAdapter.setOnItemClickListener(new CityListAdapter.OnItemClickListener() {
	@Override
	public void clickItem(String city_id, String city_name) {
		SharePreferenceUtil.setValue(mContext, "change_city", city_name);
		if (!TextUtils.isEmpty(city_id)&&!TextUtils.isEmpty(city_name)) {
			InsertCity(city_name, city_id);
		}
		sendLocation();
	}
});
        /**
         * 搜索结果的点击Item
         */
        searchResultAdapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener() {
            // Search results are saved and broadcast but, unlike the main list, not recorded as
            // recent cities.
            public void clickItem(String city_id, String city_name) {
            	SharePreferenceUtil.setValue(mContext, "change_city", city_name);
            	sendLocation();
            }
        });
    }

    @Override
    protected void setListener() {
    	// Shows the current city from AppMethod.getCityName next to the "当前：" label.
    	tv_new_location.setText("当前："+AppMethod.getCityName(this));
        myLetterView.setOnSlidingListener(new MyLetterView.OnSlidingListener() {
        	@Override
                public void sliding(String s) {
                    // Clearing isScroll stops onScroll from overwriting the dialog text while the
                    // list jumps to the chosen letter.
                    isScroll = false;
                    /** 获取第一次出现该字母的位置*/
                    if (cityListAdapter.alphaIndexer.get(s) != null) {
                        int position = cityListAdapter.alphaIndexer.get(s);
                        lvCity.setSelection(position);
                    }
                }
            });
        /**
         * EditText搜索框改变的监听
         */
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any non-empty text filters; clearing the box restores the letter bar and full
                // list and hides both search views.
                if (s.toString() != null && !"".equals(s.toString())) {
                    filterData(s.toString());
                } else {
                    // 搜索框为空时恢复全部城市列表
                    myLetterView.setVisibility(View.VISIBLE);
                    lvCity.setVisibility(View.VISIBLE);
                    lvResult.setVisibility(View.GONE);
                    tvNoResult.setVisibility(View.GONE);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /**
         * ListView 滚动时在中间显示当前分组
         */
        lvCity.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a real touch scroll or fling turns isScroll on, so the jump done by
                // setSelection does not update the dialog by itself.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL
                        || scrollState == SCROLL_STATE_FLING) {
                    isScroll = true;
                }
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem is used directly as an index into allCityList, so this relies
                // on the main list's rows lining up with that list's positions.
                if (mReady && isScroll) {
                    String sortStr = allCityList.get(firstVisibleItem).getCity_name();
                    String pinyin = allCityList.get(firstVisibleItem).getCity_pinyin();
                    String sortPingyin = "";
                    //前四项为分组标题，直接显示名称
                    if (firstVisibleItem < 4) {
                        sortPingyin = sortStr;
                    } else {
                        // Shows only the upper-cased first letter; for example, if
                        // converterToFirstSpell returns "bj", the dialog shows "B".
                        sortPingyin = PingYinUtil.converterToFirstSpell(pinyin).substring(0, 1).toUpperCase();
                    }
                    tvDialog.setText(sortPingyin);
                    tvDialog.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 初始化全部城市城市列表
     */
    private void initAllCityData() {
        // The third argument is the pinyin and the fourth the name, as in getResultCityList, so
        // these four rows get pinyin "0" to "3" and the section names.
        City c1 = new City("", "", "0", "定位", "", "");
        allCityList.add(c1);
        City c2 = new City("", "", "1", "最近", "", "");
        allCityList.add(c2);
        City c3 = new City("", "", "2", "热门", "", "");
        allCityList.add(c3);
        City c4 = new City("", "", "3", "全部", "", "");
        allCityList.add(c4);
        // The loaded cities are appended after the four header rows, which is why filterData and
        // onScroll treat indices below 4 specially.
        allCityList.addAll(getCityList());
    }

    /**
     * Reads the whole resource into one buffer sized by available(), decodes it with the platform
     * default charset and parses it with Gson into City objects. On IOException the empty list
     * created above is returned, so only the header rows appear.
     */
    private ArrayList<City> getCityList(){
        InputStream is = getResources().openRawResource(R.raw.baiducity);
        String cityContent = "";
        ArrayList<City> cityList = new ArrayList<>();
        try {
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            cityContent = new String(buffer);
            Gson gson = new Gson();
            cityList = gson.fromJson(cityContent, new TypeToken<ArrayList<City>>() {
            }.getType());
            // 排序
            Collections.sort(cityList, comparator);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cityList;
    }

    /**
     * 初始化最近访问的城市数据
     */
    private void initRecentVisitCityData() {
        SQLiteDatabase recentVisitDb = cityOpenHelper.getWritableDatabase();
        // Takes at most the 4 newest rows by date, which InsertCity refreshes on each selection.
        Cursor cursor = recentVisitDb.rawQuery("select * from recentcity order by date desc limit 0, 4", null);
        while (cursor.moveToNext()) {
            String recentVisitCityName = cursor.getString(cursor.getColumnIndex("name"));
            String recenVisitCityId = cursor.getString(cursor.getColumnIndex("city_id"));
            City city = new City();
            city.setCity_id(recenVisitCityId);
            city.setCity_name(recentVisitCityName);
            city.setCity_pinyin("2");
            city.setShort_pinyin("2");
            LogUtil.i("CITY", "recenVisitCityId:" + recenVisitCityId + ",recentVisitCityName:" + recentVisitCityName);
            recentCityList.add(city);
        }
        cursor.close();
        recentVisitDb.close();
    }


    /**
     * 初始化热门城市数据
     */
    private void initHotCityData() {
        // Only starts the presenter request; hotCityList stays empty until excuteSuccessCallBack
        // fills it.
        initHotCityList();
    }

    /**
     * 按关键字在城市库中搜索城市
     *
     * @param keyword 搜素关键字
     */
    private void getResultCityList(String keyword) {
        // createDataBase is called before opening so the city database exists; an IOException from
        // it skips the query, but the list is still sorted.
        AllCitySqliteOpenHelper dbHelper = new AllCitySqliteOpenHelper(this);
        try {
            dbHelper.createDataBase();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Wraps the keyword in % on both sides, so "an" matches any name or pinyin containing
            // "an"; rows are appended without clearing searchCityList first.
            String pattern = "%" + keyword + "%";
            Cursor cursor = db.rawQuery("select * from city where name like ? or pinyin like ?", new String[]{pattern, pattern});
            while (cursor.moveToNext()) {
                String cityName = cursor.getString(cursor.getColumnIndex("name"));
                String cityPinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
                City city = new City("", "", cityPinyin, cityName, "", "");
                searchCityList.add(city);
            }
            cursor.close();
            db.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(searchCityList, comparator);
    }

    /**
     * 排序
     */
    Comparator comparator = new Comparator<City>() {

        @Override
        public int compare(City o1, City o2) {
            // Compares only the first character of city_pinyin, so "beijing" and "baoding" compare
            // as 0 and keep their input order, since Collections.sort is stable; an empty pinyin
            // would throw from substring.
            int flag = 0;
            String str1 = o1.getCity_pinyin().substring(0, 1);
            String str2 = o2.getCity_pinyin().substring(0, 1);
            flag = str1.compareTo(str2);
            if (flag == 0) {
                str1 = str1.substring(0, 1);
                str2 = str2.substring(0, 1);
                flag = str1.compareTo(str2);

            }
            return flag;
        }
    };

	@Override
	public Map<String, String> getParamenters() {
		 // The request parameters for the hot-city call come entirely from AppMethod.getHttpMap.
		 Map<String, String> map = AppMethod.getHttpMap(this);
		return map;
	}

	@Override
	public void showProgress() {
	}

	@Override
	public void closeProgress() {
	}

	@Override
	public void excuteFailedCallBack(CallBackVo mCallBackVo) {
		// A failed hot-city request is reported only as a toast with the returned message.
		MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
	}

	@Override
	public void excuteSuccessCallBack(CallBackVo<ArrayList<City>> mCallBackVo) {
		 // Replaces the hot cities in place so cityListAdapter, which shares this list, sees the
		 // new data.
		 hotCityList.clear();
		 hotCityList.addAll(mCallBackVo.getResult());
		 cityListAdapter.notifyDataSetChanged();
	}

	 /**
	  * Deleting any row with the same name before inserting keeps one row per city, and the new
	  * timestamp moves it to the top of the recent query.
	  */
	 public  void InsertCity(String name,String city_id) {
		  SQLiteDatabase db = cityOpenHelper.getReadableDatabase();
		  Cursor cursor = db.rawQuery("select * from recentcity where name = ?", new String[]{name});//查询数据
		  if (cursor.getCount()>0) {
			  db.delete("recentcity", "name = ?", new String[]{name});//删除
		  }
		  cursor.close();
		  // The date column gets System.currentTimeMillis(), which is the value
		  // initRecentVisitCityData orders by.
		  db.execSQL("insert into recentcity(name,city_id ,date) values(?, ?, ?)", new Object[]{name, city_id, System.currentTimeMillis()});
	      db.close();
	   }
	 
	 private void sendLocation() {
		 LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
		 Intent intent = new Intent();
		 // A stored user_type of 2 selects the "sendLocationBusi" action; every other value,
		 // including the default 0, sends "sendLocationStus".
		 if (SharePreferenceUtil.getInt(this, "user_type", 0)==2) {
			 intent.setAction("sendLocationBusi");
		} else {
			intent.setAction("sendLocationStus");
		} 
		 lbm.sendBroadcast(intent);
		 // The activity closes right after broadcasting, so each selection ends the screen.
		 finish();
	}
}
