import com.flurry.sdk.SizedBytes;
import com.flurry.sdk.ll;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stores FILE's bytes as a SizedBytes through ll into FILE.gz, reads them back and writes them to
 * standard output: size, bytes, trailing zero.
 */
public class SizedBytesGzip {
    public static void main(String[] args) throws Exception {
        SizedBytes.ByteDataSerializer serializer = new SizedBytes.ByteDataSerializer();
        ll<Object> gzip = new ll<>(serializer);
        // ll gzip-compresses the record, so FILE.gz starts with the gzip magic bytes 0x1f 0x8b.
        gzip.a(new FileOutputStream(args[0] + ".gz"), new SizedBytes(Files.readAllBytes(Paths.get(args[0]))));
        // For input bytes 7, 8, 9 the output is 0, 3, 7, 8, 9, 0, 0.
        serializer.writeTo(System.out, gzip.a(new FileInputStream(args[0] + ".gz")));
    }
}
