/*
 * Decodes the value stored under the key "detail" of a received package and memoizes it in
 * detailCache. If detailBytes is set (the flat version-3 layout filled by
 * RequestEncoder.decodeResponse), the bytes are read directly; otherwise the nested buffers map is
 * used, where "detail" maps to a map keyed by type signature and only the first entry's bytes are
 * read. Both paths point the one shared reader at the bytes, set the package charset and call
 * readObject at tag 0 with the caller's prototype.
 */
package app.crash.report;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DetailDecoder extends PackageBase {
    public HashMap<String, byte[]> detailBytes = null;
    public final HashMap<String, Object> detailCache = new HashMap();
    public final BinaryReader reader = new BinaryReader();

    public final Object getDetail(BinaryStruct type) throws WrappedException {
        if (this.detailBytes != null) {
            if (!this.detailBytes.containsKey("detail")) {
                return null;
            }
            // The cache is consulted only after the key is known to exist; here a null result is
            // not cached, so it is parsed again on each call.
            if (this.detailCache.containsKey("detail")) {
                return this.detailCache.get("detail");
            }
            byte[] bytes = (byte[]) this.detailBytes.get("detail");
            try {
                if (this.reader.buffer != null) {
                    this.reader.buffer.clear();
                }
                // Re-pointing the shared reader makes this method unsuitable for concurrent calls
                // on one decoder.
                this.reader.buffer = ByteBuffer.wrap(bytes);
                this.reader.charset = this.charset;
                Object result = this.reader.readObject(0, type, true);
                if (result != null) {
                    this.detailCache.put("detail", result);
                }
                return result;
            } catch (Exception e) {
                throw new WrappedException(e);
            }
        } else if (!this.buffers.containsKey("detail")) {
            return null;
        } else {
            if (this.detailCache.containsKey("detail")) {
                return this.detailCache.get("detail");
            }
            byte[] bytes;
            Iterator iterator = ((HashMap) this.buffers.get("detail")).entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                entry.getKey();
                bytes = (byte[]) entry.getValue();
            } else {
                bytes = new byte[0];
            }
            try {
                if (this.reader.buffer != null) {
                    this.reader.buffer.clear();
                }
                this.reader.buffer = ByteBuffer.wrap(bytes);
                this.reader.charset = this.charset;
                Object result = this.reader.readObject(0, type, true);
                // Unlike the flat branch, this caches the result even when it is null.
                this.detailCache.put("detail", result);
                return result;
            } catch (Exception e) {
                throw new WrappedException(e);
            }
        }
    }
}
