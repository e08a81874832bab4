/*
 * Lets the user pick labels from a fixed list and hands the picks back to the calling screen as
 * one comma-joined string. onCreateViewContent assigns labelsView and fills it. Title-bar click
 * type 2 then reads the selection from that same labelsView, joins it, and returns it as the
 * "editTextContent" extra with RESULT_OK. Click type 1 ends the activity through ActivityAnim
 * without setting a result here.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.content.Intent;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.LabelsView;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CompanyTagActivity extends BaseCompatActivity{
    /**
     * Assigned in onCreateViewContent and read by the type-2 title-bar click, so that click
     * depends on the view content having been created.
     */
    private LabelsView labelsView;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("团队亮点");
        titleBar.setShowIcon(true, true, false);
        titleBar.setRightEditBlue(0,"确定", true);
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(CompanyTagActivity.this);
                        break;
                    case 2:
                        List<String> selectDatas= labelsView.getSelectLabelDatas();
                        // Starting from an empty string means an empty or null selection returns
                        // "" rather than null.
                        String editTextContent="";
                        if (selectDatas!=null&&selectDatas.size()>0){
                            for (String str:selectDatas) {
                                // Each label gets a trailing comma, so a selection of "A" and "B"
                                // builds "A,B,", which becomes "A,B" when put into the intent.
                                editTextContent+=(str+",");
                            }
                        }
                        Intent intent=new Intent();
                        // drop the trailing comma, if any label was selected
                        intent.putExtra("editTextContent",editTextContent.isEmpty()?editTextContent:editTextContent.substring(0,editTextContent.length()-1));
                        // The result is RESULT_OK even when nothing was selected; the extra is
                        // then just "".
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.company_tag_activity;
    }

    @Override
    protected void onCreateViewContent(View rootView) {
        // Looked up on the activity rather than on rootView.
        labelsView=(LabelsView)findViewById(R.id.labels);
        ArrayList<String> labels = new ArrayList<>();
        labels.add("五险");
        labels.add("一金");
        labels.add("节日福利");
        labels.add("生日礼物");
        labels.add("下午茶");
        labels.add("双休");
        labels.add("90后");
        labels.add("职位晋升");
        labels.add("EVP");
        labels.add("老板nice");
        labels.add("咖啡音乐不打卡");
        labels.add("带薪年假");
        labels.add("年底双薪");
        labels.add("年终奖");
        labels.add("股票期权");
        labels.add("年度旅游");
        labels.add("美女如云");
        labelsView.setLabels(labels);
    }

    /**
     * The remaining base-class hooks have no work on this screen.
     */
    @Override
    protected void getExras() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }
}
