// Stand-in for the engine's data row.
package com.drarara.engine.extensionpoint;

import java.util.Map;

public interface IDataRow extends Map<String, Object> {
}
