package collection;

import java.util.HashMap;

public final class PropertyMap extends HashMap<String, Object> {
}
