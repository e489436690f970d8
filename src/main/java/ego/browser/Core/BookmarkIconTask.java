/*
 * Fetches the favicon for a bookmark's URL on a background thread, stores it on the model as PNG
 * bytes, saves the model, then notifies the callback on the UI thread.
 */
package ego.browser.Core;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import ego.browser.Model.BookmarkModel;
import ego.browser.net.AppUtils;

import java.io.ByteArrayOutputStream;

final public class BookmarkIconTask
        extends AsyncTask {

    final BookmarkCallback callback;
    final DataManager manager;
    final BookmarkModel bookmarkModel;

    public BookmarkIconTask(DataManager helper, BookmarkModel model, BookmarkCallback listener) {
        manager = helper;
        bookmarkModel = model;
        callback = listener;
    }

    protected final Object doInBackground(Object[] params) {
        Bitmap bitmap = AppUtils.fetchFavicon(bookmarkModel.getUrl());

        // Without an icon the model is still saved, just flagged as having none.
        if (bitmap == null) {
            bookmarkModel.setHasIcon(false);
        }
        else {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the encoder ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();

            bookmarkModel.setHasIcon(true);
            bookmarkModel.setIconBitmapByte(byteArray);
        }
        bookmarkModel.save();

        return null;
    }

    protected final void onPostExecute(Object o) {
        callback.onFinished();
    }

}
