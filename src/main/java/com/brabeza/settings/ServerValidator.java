/*
 * Opens an address by running rundll32 with url.dll's FileProtocolHandler through
 * FileValidator.run, and returns the result that call gives.
 */
package com.brabeza.settings;

/**
 * Opens an address with the URL handler of Windows XP.
 */
public class ServerValidator {
    /** @return whether the command started */
    public boolean validate(String address) {
        return FileValidator.run(new String[] { "rundll32", "url.dll,FileProtocolHandler", address }, null); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
