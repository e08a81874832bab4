// Stand-in for the xtom frame library (a private base framework, not served): the base Application.
package xtom.frame;

import android.app.Application;

public class XtomApplication extends Application {
}
