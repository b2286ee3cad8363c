// Stand-in for the Speex voice library's interface (a device library, not rebuilt here): told when
// a recording's file is closed.
package com.gauss.writer.speex;

public interface SpeexWriterStop {
    void stop();
}
