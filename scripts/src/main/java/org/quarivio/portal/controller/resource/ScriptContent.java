package org.quarivio.portal.controller.resource;

/**
 * The bytes of a served script with the hash that its URL carries.
 */
public class ScriptContent {

  private final byte[] bytes;

  private final long hash;

  public ScriptContent(byte[] bytes, long hash) {
    this.bytes = bytes;
    this.hash = hash;
  }

  public byte[] getBytes() {
    return bytes;
  }

  public long getHash() {
    return hash;
  }
}
