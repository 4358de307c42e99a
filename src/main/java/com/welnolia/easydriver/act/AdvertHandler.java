/*
 * Drives the advert gallery on the UI thread through state shared with MainActivity. Message 1
 * parses the advert list into three parallel lists and starts the first image fetch. Each message
 * 0 adds one decoded drawable and fetches the next image, with selectedIndex as the cursor, so
 * images load one at a time. Once the cursor reaches the list size, the gallery, its listeners and
 * the dot row are built. Message 2 moves the gallery and its dot to arg1.
 */
package com.welnolia.easydriver.act;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welnolia.easydriver.act.common.DrawableAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdvertHandler extends Handler {
    AdvertHandler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 0: {
            // Each message carries the bytes of one image. Null or empty bytes add no drawable, so
            // the gallery can then hold fewer items than carNames has entries and dots.
            byte bytes[] = (byte[]) message.obj;
            if (bytes != null && bytes.length > 0) {
                Drawable drawable = mainActivity.secondHelper.toDrawable(bytes);
                mainActivity.drawables.add(drawable);
            }
            {
                // The cursor passes the last name only after the reply to the final fetch. For
                // example, three names with the cursor starting at 0 advance it to 1, 2 and 3, and
                // the gallery is built on the third reply.
                if (mainActivity.selectedIndex >= mainActivity.carNames.size()) {
                    DrawableAdapter adapter = new DrawableAdapter(mainActivity.activity, mainActivity.drawables);
                    mainActivity.guideGallery.setAdapter(adapter);
                    mainActivity.galleryShowText.setVisibility(View.GONE);
                    mainActivity.guideGallery.setVisibility(View.VISIBLE);
                    mainActivity.guideGallery.setOnItemClickListener(new AdvertItemClickListener(this));
                    mainActivity.guideGallery.setOnTouchListener(new AdvertTouchListener(this));
                    mainActivity.guideGallery.setOnItemSelectedListener(new AdvertItemSelectedListener(this));
                    // One dot is made per advert name, not per loaded drawable.
                    int i = mainActivity.carNames.size();
                    mainActivity.dotViews = new ArrayList();
                    // Dot ids start at 1 so that addRule(RIGHT_OF, j - 1) can refer to the
                    // previous dot; an id of 0 would not be a usable view id.
                    for (int j = 1; j <= i; j++) {
                        ImageView imageView = new ImageView(mainActivity);
                        imageView.setBackgroundResource(R.drawable.points_selector);
                        imageView.setSelected(false);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(20, 20);
                        imageView.setId(j);
                        // each dot sits to the right of the previous one
                        if (j > 1)
                            layoutParams.addRule(RelativeLayout.RIGHT_OF, j - 1);
                        imageView.setLayoutParams(layoutParams);
                        mainActivity.bottomLayout.addView(imageView);
                        mainActivity.dotViews.add(imageView);
                    }

                    // Every dot is cleared first, then the first one is marked as selected.
                    mainActivity.resetDots(mainActivity.dotViews);
                    mainActivity.dotViews.get(0).setSelected(true);
                    mainActivity.loadDrawables(mainActivity.drawables);
                }
                // This check runs after the build check, so one reply either builds the gallery or
                // requests the next image, never both.
                if (mainActivity.selectedIndex < mainActivity.carNames.size()) {
                    mainActivity.fetchAdvert(mainActivity.carNames.get(mainActivity.selectedIndex));
                    mainActivity.selectedIndex = mainActivity.selectedIndex + 1;
                }
            }
            break;
        }

        case 1: {
            // The list body is read from helper, not from message.obj.
            String s = mainActivity.helper.getResponse();
            try {
                JSONObject jsonObject = new JSONObject(s);
                JSONArray jsonArray = jsonObject.getJSONArray("ret");
                // Each entry appends to all three lists together, so index k names the same advert
                // in carNames, pendingNames and pendingValues. The click listener relies on this.
                for (int k = 0; k < jsonArray.length(); k++) {
                    JSONObject item = jsonArray.getJSONObject(k);
                    String s1 = item.get("advname").toString();
                    String s2 = item.get("advtitle").toString();
                    String s3 = item.get("htmlurl").toString();
                    mainActivity.carNames.add(s1);
                    mainActivity.pendingNames.add(s2);
                    mainActivity.pendingValues.add(s3);
                }

            }
            catch (JSONException e) {
                // An exception partway through keeps the entries already appended; nothing is
                // rolled back.
                e.printStackTrace();
            }
            // The chain starts only when at least one name is present. The fetch uses the current
            // cursor and then advances it.
            if (mainActivity.carNames.size() > 0) {
                mainActivity.fetchAdvert(mainActivity.carNames.get(mainActivity.selectedIndex));
                mainActivity.selectedIndex = mainActivity.selectedIndex + 1;
            }
            break;
        }

        case 2:
            // arg1 is the position to show; it drives both the gallery selection and the dot.
            mainActivity.guideGallery.setSelection(message.arg1);
            mainActivity.selectDot(mainActivity.dotViews, mainActivity.dotViews.size(), message.arg1);
            break;

        default:
            break;
        }
    }

    final MainActivity mainActivity;
}
