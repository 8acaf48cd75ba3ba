/*
 * Logs a message; when an object is given, MessageFormat combines the message with the object's
 * simple class name and a hex identity value.
 */
package app.binding;

import app.config.SecureStrings;
import app.ui.util.IdentityHashes;

import lib.base.util.Logger;

import java.text.MessageFormat;

public class ObjectLog {

	public static final void logWithObject(Object object , String message){
		if(object == null){
			Logger.log(SecureStrings.encrypt("") ,  message);
		}else{
			Logger.log(SecureStrings.encrypt("")  , MessageFormat
					.format(SecureStrings.encrypt("")  ,
							object.getClass().getSimpleName(), IdentityHashes.toHexOrNull(object), message)
			);
		}
	}
}
