/*
 * Static wrappers for single OpenGL ES 3.0 calls: looking up and uploading the uMVPMatrix uniform,
 * and binding and sizing a buffer on the GL_PIXEL_PACK_BUFFER target, plus a Bundle binder lookup
 * under host_token.
 */
package app.launcher.callbacks;

import android.opengl.GLES30;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GlUtils {
    public static int getMvpMatrixLocation(int programId) {
        return GLES30.glGetUniformLocation(programId, "uMVPMatrix");
    }

    public static IBinder getHostToken(Bundle bundle) {
        return bundle.getBinder("host_token");
    }

    public static void unbindVertexBuffer() {
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
    }

    public static void bindVertexBuffer(int buffer) {
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, buffer);
    }

    public static void setMvpMatrix(int location, float[] mvpMatrix) {
        GLES30.glUniformMatrix4fv(location, 1, false, mvpMatrix, 0);
    }

    /**
     * Acts on the buffer last bound by bindVertexBuffer; null data leaves its contents undefined.
     */
    public static void allocateVertexBuffer(int size)
    {
        GLES30.glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, size, null, GLES30.GL_STATIC_READ);
    }

}
