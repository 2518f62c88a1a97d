// Stand-in for the Tencent MTA statistics SDK: the checked exception its start-up call declares.
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}
