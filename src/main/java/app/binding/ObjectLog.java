package app.binding;

import app.config.SecureStrings;
import app.ui.util.IdentityHashes;

import base.util.AppLog;

import java.text.MessageFormat;

public class ObjectLog {

	public static final void logWithObject(Object object , String message){
		if(object == null){
			AppLog.log(SecureStrings.encrypt("") ,  message);
		}else{
			AppLog.log(SecureStrings.encrypt("")  , MessageFormat
					.format(SecureStrings.encrypt("")  ,
							object.getClass().getSimpleName(), IdentityHashes.toHexOrNull(object), message)
			);
		}
	}
}
