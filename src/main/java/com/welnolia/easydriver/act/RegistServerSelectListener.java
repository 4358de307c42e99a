/*
 * Applies the server picked in RegistActivity's chooser. It shows the chosen name, splits that
 * server's URL into host, port and context, and passes them to ServerConfig.setServers as the new
 * host, port and URL format.
 */
package com.welnolia.easydriver.act;

import android.content.DialogInterface;

import com.welnolia.easydriver.consts.ServerConfig;

/**
 * Applies the picked server; which indexes both serverNames and registActivity.servers, so the two
 * arrays must stay aligned.
 */
class RegistServerSelectListener implements DialogInterface.OnClickListener
{
	final RegistActivity registActivity;
	final private String[] serverNames;
	RegistServerSelectListener(RegistActivity registActivity, String[] serverNames)
	{
		this.registActivity = registActivity;
		this.serverNames = serverNames;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The name is shown before the URL is checked, so the label changes even when the config
		// does not.
		registActivity.serverChooseView.setText(serverNames[which]);
		final String serverurl = registActivity.servers[which].getServerurl().trim();
		// Expects "host[:port]/context"; anything after the second slash is ignored.
		final String[] urlparts = serverurl.split("/");
		// Both host part and context must be non-blank, otherwise the server config is left
		// unchanged but the dialog still closes.
		if(urlparts!=null&&urlparts.length>=2&&urlparts[0]!=null&&urlparts[1]!=null&&!urlparts[0].trim().equals("")&&!urlparts[1].trim().equals("")){
			final String[] ipports = urlparts[0].split(":");
			if(ipports!=null&&ipports.length>=1&&ipports[0]!=null&&!ipports[0].trim().equals("")){
				if(ipports.length==1){
					ServerConfig.setServers(ipports[0], "80", "http://%s:%s/" + urlparts[1] + "/%s.action");
				} else {
					ServerConfig.setServers(ipports[0], ipports[1], "http://%s:%s/" + urlparts[1] + "/%s.action");
				}
			}
		}
	
		// The dialog closes whether or not the config changed.
		dialog.dismiss();
	}
	
}
