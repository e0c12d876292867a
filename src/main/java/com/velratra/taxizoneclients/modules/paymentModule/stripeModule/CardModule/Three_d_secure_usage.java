/*
 * Serializable holder for one string value, supported, kept as text rather than a boolean.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.CardModule;

import java.io.Serializable;

public class Three_d_secure_usage implements Serializable {
	private String supported;

	public String getSupported(){
		return supported;
	}

	public void setSupported(String supported){
		this.supported = supported;
	}

	@Override
	public String toString(){
		// Prints null when the value is unset.
		return 
				"ClassPojo [supported = "+supported+"]";
	}
}
