package im.delight.android.webview;

public final class R {
}
