/*
 * Shows the saved update message and lets the user start the update or close the dialog.
 */
package com.welnolia.easydriver.act;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.welnolia.easydriver.network.UpdateManager;

//升级对话框
public class UpdateDialogAct extends BaseActivity {

    Handler updateHandler = new UpdateDialogHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_update_dialog);
        SharedPreferences sp = getSharedPreferences("easyDriver_sp", MODE_PRIVATE);
        TextView message = (TextView) findViewById(R.id.update_msg);
        if (sp != null) {
            // Reads the message from the private easyDriver_sp preferences; a missing key shows
            // empty text.
            String updateMsg = sp.getString("update_message", "");
            message.setText(updateMsg);
        }
    }

    public void update(View v) {
        UpdateManager manager = new UpdateManager(activity, this);
        // Posts the UpdateManager as the message object to UpdateDialogHandler, so the update
        // starts from the handler.
        Message msg = new Message();
        msg.obj = manager;
        updateHandler.sendMessage(msg);
    }

    public void cancel(View v) {
        finish();
    }
}
