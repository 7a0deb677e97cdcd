// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.server.properties;

/** A property an equipment module exports: name, access, data formats and sizes, description. */
public class TExportProperty {
    private String name = "";
    private short accessMode;
    private short inputFormat;
    private int inputSize;
    private String inputTag = "";
    private short outputFormat;
    private int outputSize;
    private String outputTag = "";
    private TPropertyDescription description = new TPropertyDescription();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public short getAccessMode() {
        return accessMode;
    }

    public void setAccessMode(short accessMode) {
        this.accessMode = accessMode;
    }

    public short getInputFormat() {
        return inputFormat;
    }

    public void setInputFormat(short inputFormat) {
        this.inputFormat = inputFormat;
    }

    public int getInputSize() {
        return inputSize;
    }

    public void setInputSize(int inputSize) {
        this.inputSize = inputSize;
    }

    public void setInputTag(String inputTag) {
        this.inputTag = inputTag;
    }

    public short getOutputFormat() {
        return outputFormat;
    }

    public void setOutputFormat(short outputFormat) {
        this.outputFormat = outputFormat;
    }

    public int getOutputSize() {
        return outputSize;
    }

    public void setOutputSize(int outputSize) {
        this.outputSize = outputSize;
    }

    public void setOutputTag(String outputTag) {
        this.outputTag = outputTag;
    }

    public TPropertyDescription getDescription() {
        return description;
    }

    public void setDescription(TPropertyDescription description) {
        this.description = description;
    }
}
