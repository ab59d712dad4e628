// Build step: rewrites AARs built on the old Android support library to AndroidX (classes and
// resource XML) with Jetifier. Usage: java -cp 'target/jetifier/*' build/Jetify.java IN_DIR OUT_DIR
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> mappings = new HashSet<>();
        for (File in : new File(args[0]).listFiles()) {
            mappings.add(new FileMapping(in, new File(args[1], in.getName())));
        }
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, true, false, null).transform(mappings, false);
    }
}
