// Stand-in for the Fresco library (DiskCacheConfig), written for this project; not the library itself.
package com.facebook.b.b;

import java.io.File;

public class k {
    public final File baseDirectory;
    public final String directoryName;
    public final long maxSize;
    public final long lowDiskSpaceSize;
    public final long veryLowDiskSpaceSize;

    private k(Builder b) {
        baseDirectory = b.baseDirectory;
        directoryName = b.directoryName;
        maxSize = b.maxSize;
        lowDiskSpaceSize = b.lowDiskSpaceSize;
        veryLowDiskSpaceSize = b.veryLowDiskSpaceSize;
    }

    public static Builder j() {
        return new Builder();
    }

    public static class Builder {
        File baseDirectory;
        String directoryName;
        long maxSize;
        long lowDiskSpaceSize;
        long veryLowDiskSpaceSize;

        public Builder a(File dir) {
            baseDirectory = dir;
            return this;
        }

        public Builder a(String name) {
            directoryName = name;
            return this;
        }

        public Builder a(long size) {
            maxSize = size;
            return this;
        }

        public Builder b(long size) {
            lowDiskSpaceSize = size;
            return this;
        }

        public Builder c(long size) {
            veryLowDiskSpaceSize = size;
            return this;
        }

        /**
         * Builds with no defaults or checks: an unset size stays 0 and an unset directory null,
         * whereas Fresco's builder supplies default values.
         */
        public k a() {
            return new k(this);
        }
    }
}
