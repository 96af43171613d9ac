package unnamed;

/**
 * Major version parsed once when the class is loaded; falls back to 6 when
 * no number can be read.
 */
public final class MajorVersion {

    public static final int majorVersion;

    static {
        var version = System.getProperty(
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        int majMinVersion;
        try {
            var versionParts = version.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

            majMinVersion = Integer.parseInt(versionParts[0]);

            // a leading "1" means the second part holds the major version
            if (majMinVersion == 1 && versionParts.length > 1) {
                majMinVersion = Integer.parseInt(versionParts[1]);
            }
        } catch (NumberFormatException e) {
            majMinVersion = -1;
        }

        if (majMinVersion == -1) {
            majMinVersion = -1;
            try {
                // use the leading digits only
                var result2 = new StringBuilder();
                for (var i = 0; i < version.length(); i += 1) {
                    var ch = version.charAt(i);

                    if (!Character.isDigit(ch)) {
                        break;
                    }

                    result2.append(ch);
                }

                majMinVersion = Integer.parseInt(result2.toString());
            } catch (NumberFormatException e) {
                // no leading digits
            }
        }
        majorVersion = majMinVersion == -1 ? 6 : majMinVersion;
    }
}
