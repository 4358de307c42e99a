/*
 * Fetches the server list for the registration screen in the background. It signals
 * RegistActivity's serverHandler with 1 on success, -10 for an empty or unparseable reply, or
 * submitForm's own flag when the request fails.
 */
package com.welnolia.easydriver.act;

import android.util.Log;

import com.welnolia.easydriver.bean.GetServerListRetBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.FormRequest;

import org.apache.commons.httpclient.NameValuePair;

class ServerListFetchThread extends Thread
{
	final RegistActivity registActivity;

	ServerListFetchThread(RegistActivity registActivity)
	{
		super();
		this.registActivity = registActivity;
	}
	
	@Override
	public void run()
    {
	       final String actionUrl = String.format(ServerConfig.fourthActionUrl, ServerConfig.fourthHost, ServerConfig.fourthPort, ServerConfig.getServerListAction);
			// The request posts no form fields.
			final NameValuePair[] nvps = new NameValuePair[0];
			registActivity.registService = new FormRequest();
			int flag = registActivity.registService.submitForm(actionUrl, nvps);
			if(flag==1)
			{
			
				final String jsonStr = registActivity.registService.getResult();
				if(jsonStr!=null && !jsonStr.equals(""))
							{
								Log.i("yan", "jsonStr="+jsonStr);
								GetServerListRetBean serverResult = JsonMapper.fromJson(jsonStr, GetServerListRetBean.class);
								// A null from JsonMapper is treated the same way as an empty
								// reply.
								if(serverResult==null)
									registActivity.serverHandler.sendEmptyMessage(-10);
								else
								{
									// servers is written before the message is sent, so the
									// handler can read it as soon as it gets 1.
									registActivity.servers = serverResult.getRet();
									registActivity.serverHandler.sendEmptyMessage(1);
								}
							}
				else
					registActivity.serverHandler.sendEmptyMessage(-10);
			}
			else
				registActivity.serverHandler.sendEmptyMessage(flag);
	}
}
