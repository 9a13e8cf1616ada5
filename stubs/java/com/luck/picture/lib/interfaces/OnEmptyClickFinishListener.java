// Stand-in for the extra classes of the PictureSelector fork the app was built with (served upstream v3.11.1 lacks them): only the members this app calls.
package com.luck.picture.lib.interfaces;

import com.luck.picture.lib.entity.LocalMedia;

public interface OnEmptyClickFinishListener {
    void onSelectMedia(LocalMedia media);
}
