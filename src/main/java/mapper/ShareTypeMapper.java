package mapper;

/**
 * The home options in the order of their enum: Gallery, Music, Share, Video, Favourite, Download,
 * Apk, Zip, Document, Setting, SdCard. A tile's id (1 to 11) gives the option's ordinal (0 to 10).
 */
public final class ShareTypeMapper {
    private ShareTypeMapper() {
    }

    public static int ordinal(int id) {
        return id - 1;
    }
}
