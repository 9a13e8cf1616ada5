// Stand-in for the old Baidu speech synthesizer SDK (com.baidu.speechsynthesizer), not served: only the members this app calls.
package com.baidu.speechsynthesizer.publicutility;

public class SpeechError {
    public int errorCode;
    public String errorDescription;

    public SpeechError(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }
}
