package com.lm.artifex.mupdfdemo;

/**
 * Signing states for a field or document. Only Unsigned allows signing, and a Signed document must
 * not be altered.
 */
enum SignatureState {

	/**
	 * This means the system does not support digital signatures. In the setup of
	 * the app on this particular device we cannot verify signatures nor sign.
	 */
	NoSupport,

	/**
	 * This means that the document has fields for digital signatures but this particular field
	 * is not yet signed, so you are allowed to sign the document and digitally
	 * sign this field. You cannot sign a document that is already signed or poses as signed.
	 */
	Unsigned,

	/**
	 * This means that the document is already digitally signed and you may no alter the contents of
	 * the document if you want to change the document content you need to remove all currently
	 * existing digital signatures.
	 */
	Signed
}
