/*
 * Turns a JSON response string into a CloudResponse: success with the whole parsed object when
 * "status" is "OK", otherwise failure with the server's message when one can be found.
 */
package com.velratra.taxizoneclients.grepixutils;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorJsonParsing{

	private static final boolean SUCCESS= true;

	public CloudResponse getCloudResponse(String objResponse)
	{
		CloudResponse response = new CloudResponse();

		try
		{
			JSONObject jsnBase			= new JSONObject(objResponse);
			
			if(jsnBase.has("status"))
			{
				String jsnStatus = jsnBase.getString("status");

				// Trimmed and compared ignoring case, so " ok " counts as success; any other
				// status value fails.
				if(jsnStatus != null && jsnStatus.trim().equalsIgnoreCase("OK"))
				{
					response.setStatus(SUCCESS);
					response.setJsonObject(jsnBase);
				}else
				{
					response.setStatus(!SUCCESS);
					if(jsnBase.has("message")) {
						String jsnError = jsnBase.getString("message");
						response.setError(jsnError);
					}
				}
			}else {
				response.setStatus(!SUCCESS);
				// Without "status", the message is read from a nested "error" object. If that
				// object has no "message", the JSONException is caught below, leaving status false
				// and no error text.
				if (jsnBase.has("error")) {
					JSONObject jsnObj = jsnBase.getJSONObject("error");
					String jsnError = jsnObj.getString("message");
					response.setError(jsnError);
				}
			}
		} catch (JSONException e) {
			response.setStatus(!SUCCESS);
		}
		return response;
	}
}
