/*
 * Carries a car id and a use flag; Lombok generates the constructor and accessors.
 */
package app.event;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class OnUseCarEvent {

    private int carId;
    private boolean use;
}
