package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;

public class DeepLinkUrl implements Serializable {
}
