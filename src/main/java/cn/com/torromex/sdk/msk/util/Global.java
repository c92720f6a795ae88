/*
 * Turns byte arrays into lowercase hex text, and picks the BusinessModel implementation for a key
 * type, building it from the context plus the company id and secret key held in MskApiTool's
 * config.
 */
package cn.com.torromex.sdk.msk.util;

import android.content.Context;

import cn.com.torromex.sdk.msk.MskApiTool;
import cn.com.torromex.sdk.msk.enums.KeyType;

import quatetix.saas.mobileshield.sdk.business.define.BusinessModel;
import quatetix.saas.mobileshield.sdk.business.define.BusinessModelRSAimpl;
import quatetix.saas.mobileshield.sdk.business.define.BusinessModelSM2impl;

public class Global {
	/**
	 * 字节数组转十六进制字符串，空数组返回 null
	 */
	public static String bytesToHexString(byte[] bs){
         StringBuilder sb = new StringBuilder();
        if(bs != null && bs.length > 0){
            for (byte b : bs) {
                // Masking with 0xFF stops sign extension: byte -1 becomes 255, giving "ff", while
                // byte 10 gives "a", which the next step pads to "0a".
                String tmp = Integer.toHexString(b & 0xFF);
                if (tmp.length() < 2)
                    sb.append(0);
                sb.append(tmp);
            }
    		return sb.toString();
        }
	    return null;
	}
	
	public static BusinessModel getModel(KeyType type,Context context){
		// Both RSA sizes get the same RSA model, and every other key type falls through to SM2.
		switch (type) {
		case RSA_1024:
			return new BusinessModelRSAimpl(context,  MskApiTool.getConfig().getCompanyId(), MskApiTool.getConfig().getCompanySecretKey()) ;
		case RSA_2048:
			 return new BusinessModelRSAimpl(context,  MskApiTool.getConfig().getCompanyId(), MskApiTool.getConfig().getCompanySecretKey()) ;
		default:
			return new BusinessModelSM2impl(context,  MskApiTool.getConfig().getCompanyId(), MskApiTool.getConfig().getCompanySecretKey()) ;
		}
	}
	
	
}
