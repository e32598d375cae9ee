/*
 * Creates the list of output field names that Extractor requests from the model, taken either from
 * the step's output fields or from a parameter.
 */
package com.drarara.plugins.genai.commons.output;

import com.drarara.engine.extensionpoint.IRowTransformerSetupInfo;

import java.util.Arrays;
import java.util.List;

public record OutputDescriptor(String name) {

	public static List<OutputDescriptor> buildOutputDescriptorsFromOutputs(IRowTransformerSetupInfo setupInfo) {
		// One descriptor per output field, in the same order.
		return setupInfo.getOutputFields().stream().map(OutputDescriptor::new).toList();
	}

	public static List<OutputDescriptor> buildOutputDescriptorsFromParameters(IRowTransformerSetupInfo setupInfo) {
		// Splits on commas without trimming, so "a, b" gives the names "a" and " b".
		return Arrays.stream(setupInfo.getParameterAsString("PARAM_OUTPUTS").split(",")).map(OutputDescriptor::new).toList();
	}
}
