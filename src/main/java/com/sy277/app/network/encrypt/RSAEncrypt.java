package com.sy277.app.network.encrypt;

/**
 * The app's RSA public key (X.509, Base64). The server holds the private half and uses it to read
 * the AES key that each request's token carries.
 */
public class RSAEncrypt {
    /**
     * Replacing this needs the matching private key on the server, or no request's token can be
     * read there.
     */
    public static final String pub = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA6DSn+H/Nb1LukTrFfHlYAmJ8Qwxv5SUnA5ZqTVO71uBUevNVJLXcLIEDQaLyBPiYJb1wfXDBOr0D8MpkhLVDJ/Bd3eRhFDXEeb+W6pF7/2Ly5U+58A67wTHOSUyA0VrM0wDgUsdATbKNpTCJHP3r/4z33zAUxAbjCOvErXwgKINyCIavoYQxA9CNMynL7AS0dpEAFm1gaPrmV0iHmoS7vIVj/M8bIK57nOY3BTsPjnc6awlCTv+3ETttsJZWaGIchiWuP0B0w7JHel8XM8WR9Aa1rObm6FizKQYfrSJrC2kZB4U3ZwpL9DqYzgmoy8ji07VrM8VBT4DJFD2o4ybj4wIDAQAB";
}
