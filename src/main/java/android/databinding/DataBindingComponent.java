// Made by the data binding compiler in a Gradle build: every binding adapter here is static, so it is empty.
package android.databinding;

public interface DataBindingComponent {
}
