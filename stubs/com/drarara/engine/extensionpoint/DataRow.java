// Stand-in for the engine's data row.
package com.drarara.engine.extensionpoint;

import java.util.HashMap;
import java.util.Map;

public class DataRow extends HashMap<String, Object> implements IDataRow {

	public DataRow(Map<String, Object> fields) {
		super(fields);
	}
}
