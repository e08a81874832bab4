// Stand-in for the xtom frame library (a private base framework, not served): runs net tasks and reports them to
// its OnTaskExecuteListener.
package xtom.frame.net;

import android.content.Context;

public class XtomNetWorker {
    public interface OnTaskExecuteListener {
        void onPreExecute(XtomNetWorker netWorker, XtomNetTask netTask);

        void onPostExecute(XtomNetWorker netWorker, XtomNetTask netTask);

        void onExecuteSuccess(XtomNetWorker netWorker, XtomNetTask netTask, Object result);

        void onExecuteFailed(XtomNetWorker netWorker, XtomNetTask netTask, int failedType);
    }

    protected final Context context;
    protected OnTaskExecuteListener onTaskExecuteListener;

    public XtomNetWorker(Context context) {
        this.context = context;
    }

    public void setOnTaskExecuteListener(OnTaskExecuteListener listener) {
        onTaskExecuteListener = listener;
    }
}
