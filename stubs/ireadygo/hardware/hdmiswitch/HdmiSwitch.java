// Stand-in for the HDMI switch of the maker's console (a device, not rebuilt here): the video mode
// is the device's, so every instance shares it.
package ireadygo.hardware.hdmiswitch;

import android.content.Context;
import android.util.Log;

public class HdmiSwitch {

    private static int sVideoMode = 0;

    public HdmiSwitch(Context context) {
    }

    public void setHdmiVideoMode(int mode, boolean apply, int delayMillis, boolean restore) {
        Log.i("HdmiSwitch", "video mode " + mode);
        sVideoMode = mode;
    }

    public int getHdmiVideoMode() {
        return sVideoMode;
    }
}
