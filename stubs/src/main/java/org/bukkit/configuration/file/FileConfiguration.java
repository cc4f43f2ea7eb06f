/*
 * Stand-in for the Bukkit API, not the real one: a YAML file read and written through snakeyaml, with
 * dotted paths such as "Join.FirstJoin" for nested keys.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * This class is concrete here, whereas Bukkit's FileConfiguration is abstract, with
 * YamlConfiguration as its YAML subclass.
 */
public class FileConfiguration {
  private Map<String, Object> root = new LinkedHashMap<String, Object>();

  /**
   * Throws UncheckedIOException, whereas Bukkit's load declares the checked IOException and
   * InvalidConfigurationException.
   */
  public void load(File file) {
    try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
      Map<String, Object> read = new Yaml().load(in);
      root = read == null ? new LinkedHashMap<String, Object>() : read;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void save(File file) {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
      new Yaml(options).dump(root, out);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private Object get(String path) {
    Object node = root;
    for (String key : path.split("\\.")) {
      if (!(node instanceof Map)) {
        return null;
      }
      node = ((Map<?, ?>) node).get(key);
    }
    return node;
  }

  public String getString(String path) {
    Object value = get(path);
    return value == null ? null : value.toString();
  }

  public int getInt(String path) {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  /** A new list each call, empty when the path holds no list. */
  public List<String> getStringList(String path) {
    List<String> list = new ArrayList<String>();
    Object value = get(path);
    if (value instanceof List) {
      for (Object item : (List<?>) value) {
        list.add(String.valueOf(item));
      }
    }
    return list;
  }

  @SuppressWarnings("unchecked")
  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<String, Object> node = root;
    for (int i = 0; i < keys.length - 1; i++) {
      Object child = node.get(keys[i]);
      if (!(child instanceof Map)) {
        child = new LinkedHashMap<String, Object>();
        node.put(keys[i], child);
      }
      node = (Map<String, Object>) child;
    }
    node.put(keys[keys.length - 1], value);
  }
}
