/*
 * Fetches a shortcut's favicon in the background, stores it on the shortcut as PNG bytes with a
 * has-icon flag, and saves the shortcut. The callback then runs on the UI thread.
 */
package ego.browser.Core;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import ego.browser.Model.ShortcutModel;
import ego.browser.net.AppUtils;

import java.io.ByteArrayOutputStream;

final class ShortcutIconTask extends AsyncTask {
    final DataManager manager;
    final ShortcutModel shortcut;
    final BookmarkCallback callback;

    ShortcutIconTask(DataManager manager, ShortcutModel shortcut, BookmarkCallback callback) {
        this.manager = manager;
        this.shortcut = shortcut;
        this.callback = callback;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Bitmap bitmap = AppUtils.fetchFavicon(this.shortcut.getUrl());
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // With no bitmap the stream stays empty and the bytes are not stored. Any icon bytes
        // already held stay as they were; only hasIcon turns false.
        if (bitmap != null)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        final byte[] bytes = stream.toByteArray();
        if (bitmap == null)
            this.shortcut.setHasIcon(false);
        else {
            this.shortcut.setHasIcon(true);
            this.shortcut.setIconBitmapByte(bytes);
        }

        this.shortcut.save();

        return null;
    }
    @Override
    protected final void onPostExecute(Object result) { callback.onFinished(); }
}
