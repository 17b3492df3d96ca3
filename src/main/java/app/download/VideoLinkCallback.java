/*
 * Handles the HTTP reply of the video-link request for MainActivity. onResponse parses the body
 * with Gson into an ApiEnvelope of VideoLink[]. A missing envelope, or an IOException or
 * RuntimeException while reading or parsing, is routed to onFailure. Both paths post their work to
 * the UI thread, because OkHttp calls these methods off it, clear the loading state and reuse the
 * activity's single dialog. Code 1 fills videoList, plays its last entry and raises the stored
 * download count. Code 301 reports an expired subscription and leads to the buy panel. Any other
 * code shows an error with Retry and Close.
 */
package app.download;

import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import hma.videodownloader.lvd.MainActivity;
import hma.videodownloader.lvd.R;

import app.model.ApiEnvelope;
import app.model.VideoLink;
import app.ui.AlertDialogView;
import app.ui.PrefUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class VideoLinkCallback implements Callback {
    /**
     * All UI updates go to this activity; its dialog, videoList, player, adapter and preferences
     * are changed from the UI thread.
     */
    public final MainActivity activity;

    @Override
    public void onFailure(Call call, final IOException e) {
        // The dialog and loading views must be touched on the UI thread, not the network thread
        // this runs on.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                VideoLinkCallback.this.activity.setLoading(false);
                VideoLinkCallback.this.activity.getDialog().setTitle("Error");
                // String.valueOf turns a null exception message into the text "null" instead of
                // throwing.
                VideoLinkCallback.this.activity.getDialog().setMessage(String.valueOf(e.getMessage()));
                VideoLinkCallback.this.activity.getDialog().setNegativeButtonText("Retry");
                VideoLinkCallback.this.activity.getDialog().setNegativeButtonListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Retry starts again from the download check; Close below finishes the
                        // activity.
                        VideoLinkCallback.this.activity.checkDownloadAllowed();
                    }
                });
                VideoLinkCallback.this.activity.getDialog().setPositiveButtonText("Close");
                VideoLinkCallback.this.activity.getDialog().setPositiveButtonListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        VideoLinkCallback.this.activity.finish();
                    }
                });
                VideoLinkCallback.this.activity.getDialog().dialog.show();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String nullValue = null;
            // The response body is Base64-encoded JSON
            ResponseBody body = response.body();
            // Flag 0 is Base64.DEFAULT. A null body reaches decode as null; the exception that
            // follows is caught below and sent to onFailure.
            byte[] bytes = Base64.decode(body != null ? body.string() : nullValue, 0);
            Charset charset = Charset.forName("UTF-8");
            String json = new String(bytes, charset);
            // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds a
            // VideoLink[] inside the envelope.
            Type type = new TypeToken<ApiEnvelope<VideoLink[]>>() {}.getType();
            final ApiEnvelope envelope = (ApiEnvelope) new Gson().fromJson(json, type);
            // An empty body gives no envelope. It fails like the request itself, and so does a body
            // that can't be read, or is not Base64 or not JSON (below): the error dialog offers
            // Retry and Close.
            if (envelope == null) {
                onFailure(call, new IOException("Operation stopped by error"));
                return;
            }
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Loading is cleared before any branch, so every reply code hides the loading
                    // state.
                    VideoLinkCallback.this.activity.setLoading(false);
                    try {
                        // With code 1 but null data the method returns with no list change and no
                        // dialog.
                        if (envelope.getCode() == 1) {
                            if (envelope != null) {
                                VideoLink[] links = (VideoLink[]) envelope.getData();
                                if (links != null) {
                                    // Marks that a successful call has happened since install.
                                    VideoLinkCallback.this.activity.getPrefUtil().putString("firstCallAfterInstall", "false");
                                    // Clearing first means videoList holds only this reply's
                                    // links, in the server's order.
                                    VideoLinkCallback.this.activity.videoList.clear();
                                    List<VideoLink> linkList;
                                    if (links.length == 0) {
                                        linkList = Collections.emptyList();
                                    } else if (links.length == 1) {
                                        linkList = Collections.singletonList(links[0]);
                                    } else {
                                        linkList = new ArrayList<>(Arrays.asList(links));
                                    }
                                    for (VideoLink vl : linkList) {
                                        VideoLinkCallback.this.activity.videoList.add(vl);
                                    }
                                    // Without a player the links are still listed, only playback
                                    // is skipped.
                                    if (VideoLinkCallback.this.activity.videoList.size() > 0) {
                                        SimpleExoPlayer player = VideoLinkCallback.this.activity.player;
                                        if (player != null) {
                                            PlayerView videoPlayer = (PlayerView) VideoLinkCallback.this.activity.findViewCached(R.id.videoPlayer);
                                            videoPlayer.setVisibility(View.VISIBLE);
                                            ImageView ivHowToUse = (ImageView) VideoLinkCallback.this.activity.findViewCached(R.id.ivHowToUse);
                                            ivHowToUse.setVisibility(View.GONE);
                                            // Play the last link of the list
                                            ArrayList<VideoLink> videoList = VideoLinkCallback.this.activity.videoList;
                                            // Index size() - 1 is safe because the check above
                                            // guarantees at least one element; for example, three
                                            // links play index 2.
                                            player.setMediaItem(MediaItem.fromUri(videoList.get(videoList.size() - 1).getSrc()));
                                            player.prepare();
                                        }
                                    }
                                    VideoLinkCallback.this.activity.findViewById(R.id.rvVideoLinks).setVisibility(View.VISIBLE);
                                    // The count is stored as text, for example "4" becomes "5". A
                                    // missing value throws NullPointerException and a non-numeric
                                    // one NumberFormatException; the catch below swallows both, so
                                    // the adapter is not notified.
                                    String s = new PrefUtil(VideoLinkCallback.this.activity).getString("download_count");
                                    Integer valueOf = s == null ? null : Integer.parseInt(s);
                                    if (valueOf != null) {
                                        new PrefUtil(VideoLinkCallback.this.activity).putString("download_count", String.valueOf(valueOf.intValue() + 1));
                                        VideoLinkCallback.this.activity.videoAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                    throw new NullPointerException();
                                }
                            }
                            // Code 1 returns here, before the dialog is shown.
                            return;
                        }
                        // Code 301 empties the setup and shows the expiry notice; a server
                        // message, when present, replaces the default text.
                        if (envelope.getCode() == 301) {
                            VideoLinkCallback.this.activity.onSetupEmpty();
                            VideoLinkCallback.this.activity.getDialog().setTitle("Time subscription expires");
                            VideoLinkCallback.this.activity.getDialog().setMessage("Dear user, Your subscription has expired. You need subscribe again to download the videos");
                            if (envelope.getMessage() != null) {
                                AlertDialogView alertDialogView = VideoLinkCallback.this.activity.getDialog();
                                String message = envelope.getMessage();
                                if (message == null) {
                                    throw new NullPointerException();
                                }
                                alertDialogView.setMessage(message);
                            }
                            VideoLinkCallback.this.activity.getDialog().setNegativeButtonText("OK");
                            // OK closes the dialog and reveals the buy panel; the positive button
                            // is hidden, so OK is the only choice.
                            VideoLinkCallback.this.activity.getDialog().setNegativeButtonListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    VideoLinkCallback.this.activity.getDialog().dialog.dismiss();
                                    FrameLayout llBuyPanel = (FrameLayout) VideoLinkCallback.this.activity.findViewCached(R.id.llBuyPanel);
                                    llBuyPanel.setVisibility(View.VISIBLE);
                                }
                            });
                            VideoLinkCallback.this.activity.getDialog().positiveButton.setVisibility(View.GONE);
                        } else {
                            // Any code other than 1 and 301 is treated as an error, and a server
                            // message replaces the default text.
                            VideoLinkCallback.this.activity.getDialog().setTitle("Error");
                            VideoLinkCallback.this.activity.getDialog().setMessage("Operation stopped by error");
                            if (envelope.getMessage() != null) {
                                AlertDialogView alertDialogView = VideoLinkCallback.this.activity.getDialog();
                                String message = envelope.getMessage();
                                if (message == null) {
                                    throw new NullPointerException();
                                }
                                alertDialogView.setMessage(message);
                            }
                            VideoLinkCallback.this.activity.getDialog().setNegativeButtonText("Retry");
                            VideoLinkCallback.this.activity.getDialog().setNegativeButtonListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    VideoLinkCallback.this.activity.getDialog().dialog.dismiss();
                                    // Retry dismisses the dialog before requesting the data again.
                                    VideoLinkCallback.this.activity.requestInit2();
                                }
                            });
                            VideoLinkCallback.this.activity.getDialog().setPositiveButtonText("Close");
                            VideoLinkCallback.this.activity.getDialog().setPositiveButtonListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    VideoLinkCallback.this.activity.finish();
                                }
                            });
                        }
                        // Reached only by the 301 and error branches, after their buttons are set.
                        VideoLinkCallback.this.activity.getDialog().dialog.show();
                    } catch (Exception ignored) {
                        // Failures while applying the response are ignored
                    }
                }
            });
        } catch (IOException | RuntimeException e) {
            // Covers read failures, bad Base64 (IllegalArgumentException) and bad JSON from Gson.
            // The original exception is kept as the cause, but the dialog shows only the wrapper's
            // message.
            onFailure(call, new IOException("Operation stopped by error", e));
        }
    }

    public VideoLinkCallback(MainActivity mainActivity2) {
        activity = mainActivity2;
    }
}
