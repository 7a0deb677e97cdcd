/*
 * Reads an XML device configuration from a URL into a map of named device groups and answers
 * lookups over it. load first validates the document, then runs a SAX parse with this object as
 * the handler. startElement creates the current group or device from the tag's attributes, and
 * endElement files the device into the current group and the group into the map, so a device
 * element must sit inside a group. initialize then adds an ALL group merging all devices, and the
 * query methods only read the map that load filled.
 */
package de.pellerio.usc.client.conf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

@Deprecated
public class ClientConfig extends DefaultHandler implements IClientConfig {

  private static final String GROUP_ALL = "ALL";
  private static final String ELEMENT_GROUP = "group";
  private static final String ELEMENT_DEVICE = "device";

  /**
   * Groups keyed by their name attribute; a later group with the same name replaces the earlier
   * one. load never clears the map, so a second load adds to what is already there.
   */
  private Map<String, USCDeviceGroup> _groupMap = new HashMap<>();

  /**
   * Group currently being parsed; initialize also reuses this field to build the ALL group.
   */
  private USCDeviceGroup _tmpGroup;

  private USCDevice _tmpDevice;


  public ClientConfig() {

  }

  public ClientConfig(String url) throws IOException {
    load(url);
  }

  public void load(String url) throws IOException {

    Logger.getLogger(getClass()).info("Loading configuration: \"" + url + "\"...");

    if (url == null) {
      throw new NullPointerException("url == null");
    }

    // The source holds only the system id, so validate and parse each open the URL on their own.
    StreamSource source = new StreamSource(url);

    try {
      validate(source);
      parse(source);

      initialize();

    } catch (SAXException e) {
      throw new IOException(e);
    } catch (ParserConfigurationException e) {
      throw new IOException(e);
    }

  }

  private void initialize() {
    // Example: groups A with d1, d2 and B with d2, d3 give ALL with d1, d2, d3. When a name is in
    // several groups, the entry copied last wins, in HashMap iteration order. If ALL already
    // exists, from the file or from an earlier load, it is left unchanged.
    if (!_groupMap.containsKey(GROUP_ALL)) {
      _tmpGroup = new USCDeviceGroup(GROUP_ALL);
      for (Entry<String, USCDeviceGroup> entry : _groupMap.entrySet()) {
        _tmpGroup.putDevices(entry.getValue().getDeviceMap());
      }
      _groupMap.put(GROUP_ALL, _tmpGroup);
    }
  }

  private void validate(StreamSource source) throws SAXException, IOException {
    SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
    // Without a schema argument, the validator uses the schema locations named in the document
    // itself.
    Schema schema = factory.newSchema();
    schema.newValidator().validate(source);
  }

  private void parse(StreamSource source) throws ParserConfigurationException, SAXException, IOException {
    SAXParserFactory spf = SAXParserFactory.newInstance();
    // Do not resolve external entities or load external DTDs
    spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
    spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    SAXParser sp = spf.newSAXParser();

    InputSource isource = new InputSource(source.getSystemId());
    isource.setByteStream(source.getInputStream());
    isource.setCharacterStream(source.getReader());
    isource.setPublicId(source.getPublicId());

    sp.parse(isource, this);
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
    // Tags are matched on the qualified name, ignoring case and namespace; other elements are
    // skipped.
    if (qName.equalsIgnoreCase(ELEMENT_GROUP)) {
      _tmpGroup = new USCDeviceGroup(attributes);
    } else if (qName.equalsIgnoreCase(ELEMENT_DEVICE)) {
      _tmpDevice = new USCDevice(attributes);
    }
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    if (qName.equalsIgnoreCase(ELEMENT_DEVICE)) {
      _tmpGroup.putDevice(_tmpDevice);
    } else if (qName.equalsIgnoreCase(ELEMENT_GROUP)) {
      _groupMap.put(_tmpGroup.getName(), _tmpGroup);
    }
  }

  // ---------------------------------------------------------------------------

  @Override
  public Set<String> getGroupNames() {
    return _groupMap.keySet();
  }

  @Override
  public List<String> getAllDeviceNames() {
    List<String> deviceNames = new ArrayList<>();
    // Every group adds its names, ALL included, so a name appears once per group holding it: A
    // with d1 and B with d1 give d1 three times.
    for (Entry<String, USCDeviceGroup> entry : _groupMap.entrySet()) {
      deviceNames.addAll(entry.getValue().getDeviceNames());
    }
    return deviceNames;
  }

  @Override
  public USCDeviceGroup getGroup(String groupName) {
    return _groupMap.get(groupName);
  }

  @Override
  public List<USCDevice> getDevices(String groupName) {
    // An unknown group name makes the lookup return null, and this call then throws
    // NullPointerException; getDeviceNames behaves the same way.
    return _groupMap.get(groupName).getDevices();
  }

  @Override
  public Set<String> getDeviceNames(String groupName) {
    return _groupMap.get(groupName).getDeviceNames();
  }

  @Override
  public USCDevice getDevice(String deviceName) {
    USCDevice device = null;
    // Returns the first match in HashMap order, or null when no group holds the name.
    for (Entry<String, USCDeviceGroup> entry : _groupMap.entrySet()) {
      if ((device = entry.getValue().getDevice(deviceName)) != null) {
        return device;
      }
    }
    return device;
  }

  @Override
  public String toString() {
    return _groupMap.toString();
  }

}
