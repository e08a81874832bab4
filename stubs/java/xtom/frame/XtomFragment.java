// Stand-in for the xtom frame library (a private base framework, not served): the base Fragment showing rootView and
// receiving the callbacks of its net tasks.
package xtom.frame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import xtom.frame.net.XtomNetTask;

public abstract class XtomFragment extends Fragment {
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    protected abstract void callBeforeDataBack(XtomNetTask netTask);

    protected abstract void callAfterDataBack(XtomNetTask netTask);

    protected abstract void callBackForGetDataSuccess(XtomNetTask netTask, Object result);
}
