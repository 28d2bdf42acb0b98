package service;

import java.io.Serializable;
import java.util.Objects;

/**
 * The kind of service a product, journey or onboarding belongs to, by the value the API sends.
 */
public final class ServiceType implements Serializable {

  private final String value;

  public ServiceType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  /** The service type for {@code value}, or null when there is none. */
  public static ServiceType fromValue(String value) {
    return value == null || value.trim().isEmpty() ? null : new ServiceType(value);
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ServiceType && Objects.equals(value, ((ServiceType) other).value);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(value);
  }

  @Override
  public String toString() {
    return value;
  }
}
