package tv.mirada.iris.android.androidinterface.model;

public class TimePeriodDetector {

}
