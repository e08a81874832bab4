// Stand-in for the xtom frame library (a private base framework, not served): one request of a net worker.
package xtom.frame.net;

import java.util.HashMap;

public class XtomNetTask {
    private final int id;
    private final String path;
    private final HashMap<String, String> params;

    public XtomNetTask(int id, String path, HashMap<String, String> params) {
        this.id = id;
        this.path = path;
        this.params = params;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
